/*
 * Looks up the views that VideoPackageNewActivity uses inside a root view and stores each one into
 * a field of that activity. It fails fast if a required id is missing or has the wrong type. Five
 * of these views (bottom button, back icon, get button, share icon and zixun layout) also get a
 * debounced click listener, and every one of those listeners forwards to the activity's single
 * onViewClicked(View). The base binding runs first in the constructor and last in unbind, so the
 * superclass's views are bound before this class's views and released after them. unbind is meant
 * to run once; a second call throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Keeps a private handle on each clickable view, separate from the activity's fields, so that
 * unbind can still reach the views after it has nulled those fields.
 */
public class VideoPackageNewActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  /**
   * The activity being filled in; unbind sets it to null, and that null is what marks the binding
   * as already released.
   */
  private VideoPackageNewActivity target;

  /**
   * Raw view behind target.tvBottomButton, held so unbind can remove its click listener after the
   * activity field has been cleared.
   */
  private View tvBottomButtonView;

  /**
   * Raw view behind target.ivBack, held for listener removal in unbind.
   */
  private View ivBackView;

  /**
   * Raw view behind target.tv_get, held for listener removal in unbind.
   */
  private View tvGetView;

  /**
   * Raw view behind target.ivShare, held for listener removal in unbind.
   */
  private View ivShareView;

  /**
   * Raw view behind target.zixun_layout, held for listener removal in unbind.
   */
  private View zixunLayoutView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be in
   * the window, or the first required lookup throws.
   */
  @UiThread
  public VideoPackageNewActivity_ViewBinding(VideoPackageNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup below searches under source, so source must contain all of these ids.
   */
  @UiThread
  public VideoPackageNewActivity_ViewBinding(final VideoPackageNewActivity target, View source) {
    // Runs the base binding first, so fields declared by the superclass are set before this
    // class's views are looked up.
    super(target, source);

    this.target = target;

    // Reused local for the five views that need both a field and a click listener; each one is
    // stored in its own member before the next lookup overwrites it.
    View view;
    // findRequiredView throws an IllegalStateException carrying this description when the id is
    // absent; the text names both the field and the click method because the view serves both.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    // castView throws if the found view is not a LongPressView, so a layout change to another
    // widget type fails here rather than later in the activity.
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonView = view;
    // Butter Knife's DebouncingOnClickListener ignores a tap that arrives before its posted
    // re-enable has run, and that flag is shared across these listeners, so a quick double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method with the tapped view, so onViewClicked has to
        // tell the buttons apart from v itself.
        target.onViewClicked(v);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one step and throws on either
    // failure.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", BrandMiddleTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_price_high = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'tv_price_high'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPackageCount = Utils.findRequiredViewAsType(source, R.id.tv_package_count, "field 'tvPackageCount'", TextView.class);
    target.tvCourseCountContain = Utils.findRequiredViewAsType(source, R.id.tv_course_count_contain, "field 'tvCourseCountContain'", TextView.class);
    target.tvSavePrice = Utils.findRequiredViewAsType(source, R.id.tv_save_price, "field 'tvSavePrice'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.zheTag = Utils.findRequiredViewAsType(source, R.id.zhe_tag, "field 'zheTag'", TextView.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_juan_title = Utils.findRequiredViewAsType(source, R.id.tv_juan_title, "field 'tv_juan_title'", TextView.class);
    target.mTopBasicLayout = Utils.findRequiredViewAsType(source, R.id.top_basic_layout, "field 'mTopBasicLayout'", LinearLayout.class);
    target.tv_juan_time = Utils.findRequiredViewAsType(source, R.id.tv_juan_time, "field 'tv_juan_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound as a plain View, so any widget type at this id is accepted.
    target.topBgShadow = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'topBgShadow'");
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.bottomTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'bottomTabLayout'", FrameLayout.class);
    // The field name and the id differ here (tvName from course_name, tvApply from apply_count),
    // so renaming an id means changing this line, not the field.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'tvName'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'tvApply'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rl_cover = Utils.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    target.vDivider = Utils.findRequiredView(source, R.id.v_divider, "field 'vDivider'");
    target.rlPriceContent = Utils.findRequiredViewAsType(source, R.id.rl_price_content, "field 'rlPriceContent'", RelativeLayout.class);
    target.ivSanjiaoA = Utils.findRequiredViewAsType(source, R.id.iv_sanjiao_a, "field 'ivSanjiaoA'", ImageView.class);
    target.moneyRl = Utils.findRequiredViewAsType(source, R.id.money_rl, "field 'moneyRl'", RelativeLayout.class);
    target.llRightButton = Utils.findRequiredViewAsType(source, R.id.ll_right_button, "field 'llRightButton'", LinearLayout.class);
    target.tvStudyTarget = Utils.findRequiredViewAsType(source, R.id.tv_study_target, "field 'tvStudyTarget'", TextView.class);
    target.rlStudyTarget = Utils.findRequiredViewAsType(source, R.id.rl_study_target, "field 'rlStudyTarget'", LinearLayout.class);
    // Both view pagers (this one and recommendVp) must be NoScrollViewPagerAutoHeight2 in the
    // layout, or the type check throws.
    target.pakageContainVp = Utils.findRequiredViewAsType(source, R.id.pakage_contain_vp, "field 'pakageContainVp'", NoScrollViewPagerAutoHeight2.class);
    target.llPakageContainViewpageTag = Utils.findRequiredViewAsType(source, R.id.ll_pakage_contain_viewpage_tag, "field 'llPakageContainViewpageTag'", LinearLayout.class);
    // Another case where the field and the id differ: pakageContainLayout comes from
    // ll_contain_module, and llRecommentViewpageTag below comes from ll_viewpage_tag.
    target.pakageContainLayout = Utils.findRequiredViewAsType(source, R.id.ll_contain_module, "field 'pakageContainLayout'", LinearLayout.class);
    target.llConten = Utils.findRequiredViewAsType(source, R.id.ll_conten, "field 'llConten'", LinearLayout.class);
    target.recommendVp = Utils.findRequiredViewAsType(source, R.id.recommend_vp, "field 'recommendVp'", NoScrollViewPagerAutoHeight2.class);
    target.llRecommentViewpageTag = Utils.findRequiredViewAsType(source, R.id.ll_viewpage_tag, "field 'llRecommentViewpageTag'", LinearLayout.class);
    target.recommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'recommendLayout'", LinearLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", NestedScrollView.class);
    target.llCall = Utils.findRequiredViewAsType(source, R.id.ll_call, "field 'llCall'", LinearLayout.class);
    // This is the fifth and last view that gets a click listener; it uses the same find, cast,
    // store and listen steps as the bottom button.
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'zixun_layout' and method 'onViewClicked'");
    target.zixun_layout = Utils.castView(view, R.id.zixun_layout, "field 'zixun_layout'", LinearLayout.class);
    zixunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llTopContent = Utils.findRequiredViewAsType(source, R.id.ll_top_content, "field 'llTopContent'", LinearLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llDetailModule = Utils.findRequiredViewAsType(source, R.id.ll_detail_module, "field 'llDetailModule'", LinearLayout.class);
    target.bottomTabs = Utils.findRequiredViewAsType(source, R.id.bottom_tabs, "field 'bottomTabs'", TopTabClickView.class);
    target.bottomTabLine = Utils.findRequiredView(source, R.id.bottom_tab_line, "field 'bottomTabLine'");
    target.topTabLine = Utils.findRequiredView(source, R.id.top_tab_line, "field 'topTabLine'");
    // The rating bar is checked against CourseEvalutionRatingBar, a custom type, so a plain
    // RatingBar in the layout would fail the cast.
    target.course_evalution_rating_bar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'course_evalution_rating_bar'", CourseEvalutionRatingBar.class);
    target.tv_course_evalution = Utils.findRequiredViewAsType(source, R.id.tv_course_evalution, "field 'tv_course_evalution'", TextView.class);
    target.hongbaoLayout = Utils.findRequiredViewAsType(source, R.id.hongbao_layout, "field 'hongbaoLayout'", FrameLayout.class);
    target.ivHongbao = Utils.findRequiredViewAsType(source, R.id.iv_hongbao, "field 'ivHongbao'", ImageView.class);
  }

  /**
   * Releases the activity's view references so they do not outlive the layout; this clears this
   * class's fields before calling the base unbind.
   */
  @Override
  public void unbind() {
    VideoPackageNewActivity target = this.target;
    // The target is nulled on the first call, so a second unbind reaches this check and throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor set; any activity code that runs after unbind will
    // see null for these views.
    target.tvBottomButton = null;
    target.tv_price = null;
    target.tvTitle = null;
    target.tv_price_high = null;
    target.toolbar = null;
    target.collapsing = null;
    target.appbar = null;
    target.ivBack = null;
    target.tvPackageCount = null;
    target.tvCourseCountContain = null;
    target.tvSavePrice = null;
    target.ivImg = null;
    target.topLayout = null;
    target.money = null;
    target.zheTag = null;
    target.moneyTag = null;
    target.desc = null;
    target.tv_juan_title = null;
    target.mTopBasicLayout = null;
    target.tv_juan_time = null;
    target.tv_get = null;
    target.topBgShadow = null;
    target.swipeDownView = null;
    target.bottomTabLayout = null;
    target.tvName = null;
    target.tvApply = null;
    target.ivShare = null;
    target.rl_cover = null;
    target.vDivider = null;
    target.rlPriceContent = null;
    target.ivSanjiaoA = null;
    target.moneyRl = null;
    target.llRightButton = null;
    target.tvStudyTarget = null;
    target.rlStudyTarget = null;
    target.pakageContainVp = null;
    target.llPakageContainViewpageTag = null;
    target.pakageContainLayout = null;
    target.llConten = null;
    target.recommendVp = null;
    target.llRecommentViewpageTag = null;
    target.recommendLayout = null;
    target.myScrollView = null;
    target.llCall = null;
    target.zixun_layout = null;
    target.llTopContent = null;
    target.llBottomButton = null;
    target.llBottom = null;
    target.llDetailModule = null;
    target.bottomTabs = null;
    target.bottomTabLine = null;
    target.topTabLine = null;
    target.course_evalution_rating_bar = null;
    target.tv_course_evalution = null;
    target.hongbaoLayout = null;
    target.ivHongbao = null;

    // Each anonymous listener captures target, so detaching it stops the views from holding the
    // activity after the binding is released.
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    zixunLayoutView.setOnClickListener(null);
    zixunLayoutView = null;

    // Called last, mirroring the constructor, so the superclass's views are cleared after this
    // class's views.
    super.unbind();
  }
}
