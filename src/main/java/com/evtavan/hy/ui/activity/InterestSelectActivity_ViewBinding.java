/*
 * Binds InterestSelectActivity's views and clicks. The constructor looks up the title, the list,
 * the confirm button and the bottom line in the source view, failing if any of them is missing,
 * and routes taps on the confirm button and the back arrow to onViewClicked through debouncing
 * listeners. unbind clears those fields and listeners and may be called only once.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class InterestSelectActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private InterestSelectActivity target;

  private View viewBack;

  private View viewSelectOk;

  @UiThread
  public InterestSelectActivity_ViewBinding(InterestSelectActivity target) {
    // When only the activity is given, the window's decor view serves as the source.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterestSelectActivity_ViewBinding(final InterestSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_ok, "field 'tvSelectOk' and method 'onViewClicked'");
    target.tvSelectOk = Utils.castView(view, R.id.tv_select_ok, "field 'tvSelectOk'", TextView.class);
    viewSelectOk = view;
    // The debouncing listener ignores a repeated tap that arrives too quickly, so a double tap
    // sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bottomLine = Utils.findRequiredView(source, R.id.title_bottom_line, "field 'bottomLine'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    InterestSelectActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvInterest = null;
    target.tvSelectOk = null;
    target.bottomLine = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewSelectOk.setOnClickListener(null);
    viewSelectOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;

    super.unbind();
  }
}
