/*
 * Binds the single list view of UserBasicInfoNewActivity after the base status binding fills the
 * inherited fields; unbind() nulls it and then clears the base fields, and a second unbind()
 * throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class UserBasicInfoNewActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private UserBasicInfoNewActivity target;

  @UiThread
  public UserBasicInfoNewActivity_ViewBinding(UserBasicInfoNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserBasicInfoNewActivity_ViewBinding(UserBasicInfoNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if guide_rv_list is missing from the layout or is not a RecyclerView.
    target.mGuideRvList = Utils.findRequiredViewAsType(source, R.id.guide_rv_list, "field 'mGuideRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    UserBasicInfoNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared before super.unbind(), which is the reverse of the constructor's order.
    target.mGuideRvList = null;

    super.unbind();
  }
}
