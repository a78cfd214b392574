/*
 * Wires the account-choice screen's views into the matching ChoiceAccountActivity fields and sends
 * clicks on the confirm and cancel views to its onViewClicked method. The two-argument constructor
 * does every lookup under a given root view, and the one-argument form passes the activity
 * window's decor view as that root. unbind undoes each step in turn and then hands off to the
 * parent binding, so it must be called at most once per binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class ChoiceAccountActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Set only between construction and unbind. unbind nulls it first, so a second unbind call finds
   * null and throws IllegalStateException.
   */
  private ChoiceAccountActivity target;

  /**
   * Kept apart from target.tvSure so that unbind can still reach the view to remove its listener
   * after the activity's own fields have been cleared.
   */
  private View tvSureView;

  private View tvCancelView;

  @UiThread
  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ChoiceAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccountRecyclerView = null;
    target.tvSure = null;
    target.tvCancel = null;
    target.refreshLayout = null;
    target.llBottom = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which capture
    // the activity, once unbinding is done.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;

    super.unbind();
  }

  @UiThread
  public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    target.rvAccountRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_account, "field 'rvAccountRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }
}
