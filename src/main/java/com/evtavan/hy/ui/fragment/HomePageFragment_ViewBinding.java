/*
 * Binds HomePageFragment's list, swipe layout, toolbar and interest panel views into its fields
 * and sends clicks from three views to onViewClicked; unbind undoes this once. A missing id or a
 * view of the wrong class makes construction throw with the given description text.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;

public class HomePageFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  private HomePageFragment target;

  /**
   * Keeps the clickable views so unbind can remove their listeners; ll_search and iv_message have
   * no field on the fragment and are held only through these references.
   */
  private View ivAddHideInterentView;

  private View llSearchView;

  private View ivMessageView;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llRv = Utils.findRequiredViewAsType(source, R.id.ll_rv, "field 'llRv'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_hide_interent, "field 'ivAddHideInterent' and method 'onViewClicked'");
    target.ivAddHideInterent = Utils.castView(view, R.id.iv_add_hide_interent, "field 'ivAddHideInterent'", ImageView.class);
    ivAddHideInterentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHideView = Utils.findRequiredViewAsType(source, R.id.ll_hide_view, "field 'llHideView'", LinearLayout.class);
    target.rvMyHideInterent = Utils.findRequiredViewAsType(source, R.id.rv_my_hide_interent, "field 'rvMyHideInterent'", RecyclerView.class);
    target.llHideInterent = Utils.findRequiredViewAsType(source, R.id.ll_hide_interent, "field 'llHideInterent'", LinearLayout.class);
    // ll_search is looked up only to attach a click handler, so its description names a method but
    // no field, and no cast is done.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    // Debounced like the other two, so a quick second tap on any of these three views before the
    // main thread re-enables clicks is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomePageFragment target = this.target;
    // Calling unbind a second time throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.llRv = null;
    target.mToolbar = null;
    target.topBar = null;
    target.ivAddHideInterent = null;
    target.llHideView = null;
    target.rvMyHideInterent = null;
    target.llHideInterent = null;

    // Detaching removes the listener objects, which hold the fragment, from the views.
    ivAddHideInterentView.setOnClickListener(null);
    ivAddHideInterentView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;

    // The parent binding is released after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
