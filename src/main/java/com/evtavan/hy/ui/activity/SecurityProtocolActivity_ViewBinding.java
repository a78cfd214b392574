/*
 * Binds the root container of the policy screen to its activity field and clears it on unbind. The
 * base binding runs first when binding and last when clearing.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class SecurityProtocolActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SecurityProtocolActivity target;

  @UiThread
  public SecurityProtocolActivity_ViewBinding(SecurityProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityProtocolActivity_ViewBinding(SecurityProtocolActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws at bind time if ll_root is absent or is not a LinearLayout.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SecurityProtocolActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinearLayout = null;

    super.unbind();
  }
}
