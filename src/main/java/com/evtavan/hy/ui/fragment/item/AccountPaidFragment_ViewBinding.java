/*
 * Fills AccountPaidFragment's mRecyclerView and mSwipeRefreshLayout from the inflated view by id
 * and type for ButterKnife.bind, and clears both again on unbind.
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

public class AccountPaidFragment_ViewBinding implements Unbinder {
  private AccountPaidFragment target;

  @UiThread
  public AccountPaidFragment_ViewBinding(AccountPaidFragment target, View source) {
    this.target = target;

    // Throws if the view with this id is missing or of another type, naming the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountPaidFragment target = this.target;
    // A second unbind throws, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
