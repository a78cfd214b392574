/*
 * Finds the list and refresh views in the inflated view by id, stores them in the fragment's
 * fields, and clears those fields on unbind.
 */
package com.evtavan.hy.exam.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class UnFinishFragment_ViewBinding implements Unbinder {
  private UnFinishFragment target;

  @UiThread
  public UnFinishFragment_ViewBinding(UnFinishFragment target, View source) {
    this.target = target;

    // If either view is missing or has the wrong type, the call throws, and the quoted field name
    // appears in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnFinishFragment target = this.target;
    // The first unbind clears target, so calling it again throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views.
    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
