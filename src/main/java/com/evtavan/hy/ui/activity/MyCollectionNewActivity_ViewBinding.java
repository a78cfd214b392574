/*
 * Binds MyCollectionNewActivity's view fields to views found by id in a source view, by default
 * the window's decor view, and clears those fields again on unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class MyCollectionNewActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private MyCollectionNewActivity target;

  @UiThread
  public MyCollectionNewActivity_ViewBinding(MyCollectionNewActivity target) {
    // Uses the decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionNewActivity_ViewBinding(MyCollectionNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is missing or the view has the wrong type, and the error message
    // names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSelectType = Utils.findRequiredViewAsType(source, R.id.tv_select_type, "field 'tvSelectType'", TextView.class);
    target.btSelect = Utils.findRequiredViewAsType(source, R.id.select_bt, "field 'btSelect'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyCollectionNewActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSelectType = null;
    target.btSelect = null;
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;

    // The parent's bindings are cleared after this class's fields.
    super.unbind();
  }
}
