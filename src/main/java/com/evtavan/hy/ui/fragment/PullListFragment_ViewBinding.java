/*
 * Binds a pull-list fragment's recycler view, status layout and two more views, on top of the
 * bindings its base status-fragment binding makes. unbind clears these fields again. The base
 * constructor runs first, and unbind clears this class's fields before delegating to the base
 * unbind.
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

public class PullListFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
    private PullListFragment target;

    @UiThread
    public PullListFragment_ViewBinding(PullListFragment target, View source) {
        // The base binding fills its own fields of the same target from the same source before
        // these lookups run.
        super(target, source);

        this.target = target;

        target.rvPullList = Utils.findRequiredViewAsType(source, R.id.rv_pull_list, "field 'rvPullList'", RecyclerView.class);
        target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", StatusLayout.class);
        target.mTvOpen = Utils.findRequiredViewAsType(source, R.id.ll_open, "field 'mTvOpen'", LinearLayout.class);
        target.rlContent = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    }

    @Override
    public void unbind() {
        PullListFragment target = this.target;
        // A repeated unbind throws here, before the base unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvPullList = null;
        target.statusLayout = null;
        target.mTvOpen = null;
        target.rlContent = null;

        super.unbind();
    }
}
