/*
 * Binds the root LinearLayout of an UnBindActivity, which then hosts the web view, after the base
 * binding has bound its own views. The one-argument constructor searches the window's decor view.
 * unbind throws once the bindings are cleared, and it nulls this field before the base unbind
 * runs.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class UnBindActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UnBindActivity target;

  @UiThread
  public UnBindActivity_ViewBinding(UnBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnBindActivity_ViewBinding(UnBindActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    UnBindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    super.unbind();
  }
}
