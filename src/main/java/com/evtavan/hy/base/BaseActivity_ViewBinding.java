/*
 * Binds BaseActivity's optional views from a root view and later undoes it. Each field is looked
 * up by id and left null when absent. The back button, if found, gets a click listener that
 * forwards to BaseActivity.onClick. unbind clears the fields and the listener once; subclasses
 * extend it for their own fields and chain to it.
 */
package com.evtavan.hy.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  private View ivBackView;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, which covers the
    // whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(final BaseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Looked up directly rather than through findOptionalViewAsType because the raw view is also
    // needed to attach the click listener and to detach it in unbind.
    view = source.findViewById(R.id.iv_back);
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    if (view != null) {
      ivBackView = view;
      // DebouncingOnClickListener drops further clicks until the main thread has processed the
      // previous one, so a quick double tap reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }
    target.tvNext = Utils.findOptionalViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.llLoading = Utils.findOptionalViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    target.rlDataError = Utils.findOptionalViewAsType(source, R.id.rl_data_error, "field 'rlDataError'", RelativeLayout.class);
    target.rlSystemError = Utils.findOptionalViewAsType(source, R.id.rl_system_error, "field 'rlSystemError'", RelativeLayout.class);
    target.tvDateHint = Utils.findOptionalViewAsType(source, R.id.tv_date_hint, "field 'tvDateHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // A second unbind throws; target is nulled here so that state can be detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.iv_back = null;
    target.tvNext = null;
    target.llLoading = null;
    target.rlDataError = null;
    target.rlSystemError = null;
    target.tvDateHint = null;

    // Detaching the listener drops its reference to the activity.
    if (ivBackView != null) {
      ivBackView.setOnClickListener(null);
      ivBackView = null;
    }
  }
}
