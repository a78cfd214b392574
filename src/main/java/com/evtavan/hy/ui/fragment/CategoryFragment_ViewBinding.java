/*
 * Connects a CategoryFragment to its layout with ButterKnife after the base status binding has
 * run. It fills the top bar, tab layout, root view, ViewPager, refresh frame and right-button
 * fields. Taps on the right button and refresh frame go to click, and taps on search and message
 * go to onViewClicked. unbind clears those fields and listeners, then calls the base unbind.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatusFragment_ViewBinding;
import com.evtavan.hy.customview.InterestSlidingTabLayout;

public class CategoryFragment_ViewBinding extends BaseStatusFragment_ViewBinding {
  private CategoryFragment target;

  /**
   * Kept only for unbind, which must detach the listener from each of these views.
   */
  private View ivRightOneView;
  private View flRefreshView;
  private View llSearchView;
  private View ivMessageView;

  @UiThread
  public CategoryFragment_ViewBinding(final CategoryFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mainTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mainTopBar'", LinearLayout.class);
    // The same view serves the ivRightOne ImageButton field and the click listener; castView
    // throws IllegalStateException if it is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.iv_right_one, "field 'ivRightOne' and method 'click'");
    target.ivRightOne = Utils.castView(view, R.id.iv_right_one, "field 'ivRightOne'", ImageButton.class);
    ivRightOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.tlCate = Utils.findRequiredViewAsType(source, R.id.tl_cate, "field 'tlCate'", InterestSlidingTabLayout.class);
    target.llRootView = Utils.findRequiredViewAsType(source, R.id.ll_root_view, "field 'llRootView'", RelativeLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.fl_refresh, "field 'flRefresh' and method 'click'");
    target.flRefresh = Utils.castView(view, R.id.fl_refresh, "field 'flRefresh'", FrameLayout.class);
    flRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    // ll_search and iv_message get listeners only; the fragment has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_search, "method 'onViewClicked'");
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target is null after the first unbind, so calling it again throws.
    CategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainTopBar = null;
    target.ivRightOne = null;
    target.tlCate = null;
    target.llRootView = null;
    target.vp = null;
    target.flRefresh = null;

    // Listeners are removed before the views are dropped, so the views no longer reference the
    // fragment through them.
    ivRightOneView.setOnClickListener(null);
    ivRightOneView = null;
    flRefreshView.setOnClickListener(null);
    flRefreshView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;

    // The base bindings are cleared last, the reverse of the constructor order.
    super.unbind();
  }
}
