/*
 * Butter Knife binding for ActionListFragment. After the base status-fragment bindings, it assigns
 * the fragment's list, status layout, open container and content view from the root view. unbind()
 * nulls these four fields and then calls the base unbind, and a second call throws.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.StatusLayout;

public class ActionListFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
	private ActionListFragment target;

	@UiThread
	public ActionListFragment_ViewBinding(ActionListFragment target, View source) {
		super(target, source);

		this.target = target;

		target.rvPullList = Utils.findRequiredViewAsType(source, R.id.rv_pull_list, "field 'rvPullList'", RecyclerView.class);
		target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
		// mTvOpen receives a LinearLayout, so the fragment's field must accept that type, or the
		// typed lookup fails at bind time.
		target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mTvOpen'", LinearLayout.class);
		// rlContent is looked up as a plain View, so no type check is applied to it.
		target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
	}

	@Override
	public void unbind() {
		ActionListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rvPullList = null;
		target.statusLayout = null;
		target.mTvOpen = null;
		target.rlContent = null;

		super.unbind();
	}
}
