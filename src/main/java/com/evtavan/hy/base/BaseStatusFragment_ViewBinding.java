package com.evtavan.hy.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

/**
 * Root binder for the fragment, with no parent binding to release.
 */
public class BaseStatusFragment_ViewBinding implements Unbinder {
  private BaseStatusFragment target;

  private View rlDataErrorView;

  private View rlSystemErrorView;

  private View rlNetworkErrorView;

  @UiThread
  public BaseStatusFragment_ViewBinding(final BaseStatusFragment target, View source) {
    this.target = target;

    target.tvDateHint = Utils.findOptionalViewAsType(source, R.id.tv_date_hint, "field 'tvDateHint'", TextView.class);
    target.tvSystemHint = Utils.findOptionalViewAsType(source, R.id.tv_system_hint, "field 'tvSystemHint'", TextView.class);
    target.llLoading = Utils.findOptionalViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    View view;
    // findRequiredView throws when the view is absent, because the @OnClick method is not
    // @Optional. The message names method 'click'.
    view = Utils.findRequiredView(source, R.id.rl_data_error, "method 'click'");
    target.rlDataError = Utils.castView(view, R.id.rl_data_error, "field 'rlDataError'", RelativeLayout.class);
    rlDataErrorView = view;
    // No null check is needed: findRequiredView either returned a view or threw.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_system_error, "method 'click'");
    target.rlSystemError = Utils.castView(view, R.id.rl_system_error, "field 'rlSystemError'", RelativeLayout.class);
    rlSystemErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_network_error, "method 'click'");
    target.rlNetworkError = Utils.castView(view, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    rlNetworkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStatusFragment target = this.target;
    // Unbinding is single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDateHint = null;
    target.tvSystemHint = null;
    target.llLoading = null;
    target.rlDataError = null;
    target.rlSystemError = null;
    target.rlNetworkError = null;

    // No null checks: the constructor either stored all three views or threw before returning.
    rlDataErrorView.setOnClickListener(null);
    rlDataErrorView = null;
    rlSystemErrorView.setOnClickListener(null);
    rlSystemErrorView = null;
    rlNetworkErrorView.setOnClickListener(null);
    rlNetworkErrorView = null;
  }
}
