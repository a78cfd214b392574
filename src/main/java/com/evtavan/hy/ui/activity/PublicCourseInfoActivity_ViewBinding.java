/*
 * Looks up each view of the public course info screen under the given root, assigns it to the
 * matching activity field, and sends clicks on five of them (play, down, share, call and the
 * bottom button) to the activity's one onViewClicked handler. Every lookup is required, so the
 * constructor can only succeed once the activity's layout holding all these ids is in place.
 * unbind undoes the work in a set order: it marks the binding cleared, nulls every activity field,
 * detaches the five listeners, then hands over to the base binding's unbind. A second unbind call
 * throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class PublicCourseInfoActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * Activity being bound; it is held only until unbind, which sets it to null to mark the bindings
   * as cleared.
   */
  private PublicCourseInfoActivity target;

  /**
   * Kept so unbind can remove the listener from the same view it was set on; the other four
   * click-view fields below serve the same purpose for their views.
   */
  private View ivPlayClickView;

  private View ivDownClickView;

  private View ivShareClickView;

  private View llCallClickView;

  private View tvBottomButtonClickView;

  @UiThread
  public PublicCourseInfoActivity_ViewBinding(PublicCourseInfoActivity target) {
    // Searches from the window's decor view, so an id anywhere in the activity's window hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicCourseInfoActivity_ViewBinding(final PublicCourseInfoActivity target, View source) {
    // The base binding binds its own fields first, before any of the fields below are assigned.
    super(target, source);

    this.target = target;

    // Reused for each view that also gets a click listener, so the found view can be both cast
    // into a field and given a listener.
    View view;
    target.backdrop = Utils.findRequiredViewAsType(source, R.id.backdrop, "field 'backdrop'", ImageView.class);
    // Bound as a plain View, so no type check is made for this one.
    target.vTopTip = Utils.findRequiredView(source, R.id.v_top_tip, "field 'vTopTip'");
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rlPriceContent = Utils.findRequiredViewAsType(source, R.id.rl_price_content, "field 'rlPriceContent'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlPlay = Utils.findRequiredViewAsType(source, R.id.rl_play, "field 'rlPlay'", RelativeLayout.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    // The description names both the field and the click method, so a missing-view error points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView before it is stored.
    target.ivPlay = Utils.castView(view, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    ivPlayClickView = view;
    // All five listeners pass the clicked view to the same onViewClicked, so the activity must
    // tell the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLiveChapter = Utils.findRequiredViewAsType(source, R.id.tv_live_chapter, "field 'tvLiveChapter'", TextView.class);
    target.llLiveChapter = Utils.findRequiredViewAsType(source, R.id.ll_live_chapter, "field 'llLiveChapter'", LinearLayout.class);
    target.tvNextChapter = Utils.findRequiredViewAsType(source, R.id.tv_next_chapter, "field 'tvNextChapter'", TextView.class);
    target.tvNextTime = Utils.findRequiredViewAsType(source, R.id.tv_next_time, "field 'tvNextTime'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.llNextCourse = Utils.findRequiredViewAsType(source, R.id.ll_next_course, "field 'llNextCourse'", LinearLayout.class);
    target.cardView1 = Utils.findRequiredViewAsType(source, R.id.card_view1, "field 'cardView1'", RelativeLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.deviderTop = Utils.findRequiredViewAsType(source, R.id.devider_top, "field 'deviderTop'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_call, "field 'llCall' and method 'onViewClicked'");
    target.llCall = Utils.castView(view, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    llCallClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    // Although the field is a LongPressView, this binding wires up only an ordinary click.
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PublicCourseInfoActivity target = this.target;
    // Stops a second unbind from running again on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backdrop = null;
    target.vTopTip = null;
    target.collapsing = null;
    target.tabs = null;
    target.appbar = null;
    target.ivBack = null;
    target.rlPriceContent = null;
    target.viewpager = null;
    target.rlPlay = null;
    target.swipeDownView = null;
    target.ivPlay = null;
    target.tvLiveChapter = null;
    target.llLiveChapter = null;
    target.tvNextChapter = null;
    target.tvNextTime = null;
    target.title = null;
    target.llNextCourse = null;
    target.cardView1 = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvApply = null;
    target.ivDown = null;
    target.ivShare = null;
    target.deviderTop = null;
    target.llCall = null;
    target.tvBottomButton = null;
    target.llBottomButton = null;
    target.llBottom = null;

    // Detaching the listeners means the views no longer hold the anonymous listeners, each of
    // which keeps a reference to the activity.
    ivPlayClickView.setOnClickListener(null);
    ivPlayClickView = null;
    ivDownClickView.setOnClickListener(null);
    ivDownClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    llCallClickView.setOnClickListener(null);
    llCallClickView = null;
    tvBottomButtonClickView.setOnClickListener(null);
    tvBottomButtonClickView = null;

    // The base unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
