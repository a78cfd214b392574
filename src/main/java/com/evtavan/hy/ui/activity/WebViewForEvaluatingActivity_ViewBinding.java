/*
 * Binds the layout's root container and close button to WebViewForEvaluatingActivity's fields,
 * using views looked up from the given source view or the window's decor view. unbind nulls those
 * fields and throws if the bindings were already cleared.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class WebViewForEvaluatingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebViewForEvaluatingActivity target;

  @UiThread
  public WebViewForEvaluatingActivity_ViewBinding(WebViewForEvaluatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewForEvaluatingActivity_ViewBinding(WebViewForEvaluatingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType fails when a view is missing or of another type, so both fields are
    // set once construction succeeds.
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", LinearLayout.class);
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
  }

  @Override
  public void unbind() {
    WebViewForEvaluatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind reach the IllegalStateException above.
    this.target = null;

    target.llRootView = null;
    target.ivFinish = null;

    super.unbind();
  }
}
