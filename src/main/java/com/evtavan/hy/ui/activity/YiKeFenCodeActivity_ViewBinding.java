/*
 * Butter Knife binding for YiKeFenCodeActivity. The constructor finds the four views by id in the
 * source view and assigns them to the activity's fields; unbind() nulls them and then calls the
 * base binding's unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class YiKeFenCodeActivity_ViewBinding extends BaseActivity_ViewBinding {
	private YiKeFenCodeActivity target;

	@UiThread
	public YiKeFenCodeActivity_ViewBinding(YiKeFenCodeActivity target) {
		// Uses the window's decor view as the source, so the content layout must already be set.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public YiKeFenCodeActivity_ViewBinding(YiKeFenCodeActivity target, View source) {
		super(target, source);

		this.target = target;

		target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvPayDesc = Utils.findRequiredViewAsType(source, R.id.pay_desc, "field 'tvPayDesc'", TextView.class);
		target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
	}

	@Override
	public void unbind() {
		YiKeFenCodeActivity target = this.target;
		// Clearing target first makes a second unbind() throw instead of running twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivBack = null;
		target.tvTitle = null;
		target.tvPayDesc = null;
		target.ivCode = null;

		super.unbind();
	}
}
