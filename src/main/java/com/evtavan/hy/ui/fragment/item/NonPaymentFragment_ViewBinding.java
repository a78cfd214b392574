/*
 * Connects NonPaymentFragment's @BindView fields to an inflated layout: the constructor finds the
 * RecyclerView under R.id.rv and the SwipeRefreshLayout under R.id.swipeLayout, and unbind() nulls
 * both after checking it has not already run.
 */
package com.evtavan.hy.ui.fragment.item;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class NonPaymentFragment_ViewBinding implements Unbinder {
  private NonPaymentFragment target;

  @UiThread
  public NonPaymentFragment_ViewBinding(NonPaymentFragment target, View source) {
    this.target = target;

    // Both ids must exist in the layout passed as source, because these lookups are the required
    // kind.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NonPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
