/*
 * Binds the WebViewActivity's root layout, header group and finish icon from a root view into the
 * activity's fields, after the base binding has run. unbind clears those three fields, then calls
 * the base unbind. No click listeners are attached here.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class WebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content must already be set before
   * this runs.
   */
  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is missing or is not the expected type; llHeaderView is read
    // from the header_group id.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.header_group, "field 'llHeaderView'", LinearLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
  }

  /**
   * A second call throws because target has already been nulled.
   */
  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRootView = null;
    target.llHeaderView = null;
    target.ivFinish = null;

    super.unbind();
  }
}
