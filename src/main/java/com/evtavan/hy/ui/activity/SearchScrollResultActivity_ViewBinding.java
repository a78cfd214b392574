/*
 * Binds the views of a scrolling search-result screen to fields of its activity, and clears them
 * again. The constructor lets the base binding run first. It then looks up each view by id in a
 * source view, casts it and stores it on the target. unbind nulls the same fields and then lets
 * the base class clear its own part, and it may run only once per binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.ui.SearchView;
import com.google.android.material.appbar.AppBarLayout;

public class SearchScrollResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled in. unbind sets this to null, which is how a second
   * unbind is detected.
   */
  private SearchScrollResultActivity target;

  @UiThread
  public SearchScrollResultActivity_ViewBinding(SearchScrollResultActivity target) {
    // With no source given, every lookup searches the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchScrollResultActivity_ViewBinding(SearchScrollResultActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup throws at bind time if the id is missing from source or the view is not
    // of the named class, so the layout and the field types must agree.
    target.main_search_layout = Utils.findRequiredViewAsType(source, R.id.main_search_layout, "field 'main_search_layout'", SearchView.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", NoScrollRecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.PullToRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Stored as a plain View, so no type check is made for this one.
    target.topBgShadow = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'topBgShadow'");
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", RelativeLayout.class);
    target.topBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'topBg'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", TopTabClickView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
  }

  @Override
  public void unbind() {
    SearchScrollResultActivity target = this.target;
    // A second unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.main_search_layout = null;
    target.llResult = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.topBgShadow = null;
    target.topLayout = null;
    target.topBg = null;
    target.mViewPager = null;
    target.magicIndicator = null;
    target.appBarLayout = null;

    // Called after the local fields are nulled, so the base binding clears its own state last.
    super.unbind();
  }
}
