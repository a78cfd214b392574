/*
 * Attaches BaseStatusFragment's status views found under the fragment's root view. The hint texts
 * and the loading panel come from optional lookups, and the three error panels from findViewById
 * plus a cast; each panel that is present gets a debounced click listener that forwards to the
 * fragment's click method. unbind throws if it has already run, otherwise nulls all six fields and
 * detaches the listeners it set.
 */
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

public class BaseStatusFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks this binding as spent.
   */
  private BaseStatusFragment target;

  /**
   * Holds the panel that received a listener, so unbind can remove it later.
   */
  private View rlDataErrorView;

  private View rlSystemErrorView;

  private View rlNetworkErrorView;

  @UiThread
  public BaseStatusFragment_ViewBinding(final BaseStatusFragment target, View source) {
    // target is final in the signature because the click listeners below capture it.
    this.target = target;

    target.tvDateHint = Utils.findOptionalViewAsType(source, R.id.tv_date_hint, "field 'tvDateHint'", TextView.class);
    target.tvSystemHint = Utils.findOptionalViewAsType(source, R.id.tv_system_hint, "field 'tvSystemHint'", TextView.class);
    target.llLoading = Utils.findOptionalViewAsType(source, R.id.ll_loading, "field 'llLoading'", LinearLayout.class);
    View view;
    // A missing panel leaves the field null and gets no listener, consistent with @Optional on the
    // click method.
    view = source.findViewById(R.id.rl_data_error);
    target.rlDataError = Utils.castView(view, R.id.rl_data_error, "field 'rlDataError'", RelativeLayout.class);
    if (view != null) {
      rlDataErrorView = view;
      // Rapid repeat taps are dropped by the debouncing listener before they reach click.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
    view = source.findViewById(R.id.rl_system_error);
    target.rlSystemError = Utils.castView(view, R.id.rl_system_error, "field 'rlSystemError'", RelativeLayout.class);
    if (view != null) {
      rlSystemErrorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
    view = source.findViewById(R.id.rl_network_error);
    target.rlNetworkError = Utils.castView(view, R.id.rl_network_error, "field 'rlNetworkError'", RelativeLayout.class);
    if (view != null) {
      rlNetworkErrorView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.click(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseStatusFragment target = this.target;
    // Throws on a repeated call because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Cleared so the fragment keeps no references to these views after unbind.
    target.tvDateHint = null;
    target.tvSystemHint = null;
    target.llLoading = null;
    target.rlDataError = null;
    target.rlSystemError = null;
    target.rlNetworkError = null;

    // Detaches only where a listener was set, then releases the stored view reference.
    if (rlDataErrorView != null) {
      rlDataErrorView.setOnClickListener(null);
      rlDataErrorView = null;
    }
    if (rlSystemErrorView != null) {
      rlSystemErrorView.setOnClickListener(null);
      rlSystemErrorView = null;
    }
    if (rlNetworkErrorView != null) {
      rlNetworkErrorView.setOnClickListener(null);
      rlNetworkErrorView = null;
    }
  }
}
