/*
 * Binds a course-detail fragment's views and click handlers to the layout it was inflated from,
 * using ButterKnife's lookup helpers. The constructor first lets the base binding attach its own
 * views. It then looks up each view by resource id, stores it in a field on the fragment, and for
 * some of those views installs a debounced click listener that forwards to the fragment's single
 * onViewClicked method. Each clickable view is also kept in a private field here, so that unbind
 * can detach the listeners later. Construction and unbind must happen in that order, once each:
 * unbind throws if the bindings are already gone.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.FlexHeightView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.github.mmin18.widget.RealtimeBlurView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds one fragment's bindings between construction and unbind. It adds this fragment's views on
 * top of those handled by BaseStatus2Fragment_ViewBinding.
 */
public class PublicCourseInfoFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Non-null from the end of construction until unbind runs. After unbind it is null, and unbind
   * checks for that null to refuse a second teardown.
   */
  private PublicCourseInfoFragment target;

  /**
   * This and the following View fields each hold one view that got a click listener, 16 in all.
   * They exist only so unbind can remove exactly those listeners. They are never read for anything
   * else.
   */
  private View tvBottomButtonView;

  private View lastWatchLayoutView;

  private View mainTeacherLayoutView;

  private View ivBackView;

  private View ivDownView;

  private View ivShareView;

  private View llBottomFullPayView;

  private View llBottomAdvanceView;

  private View llBottomRemainingPayView;

  private View jifenDiKouLayoutView;

  private View rlGoActivityView;

  private View ziXunLayoutView;

  private View tvGetView;

  private View zhiDuiLayoutView;

  private View shouCangLayoutView;

  private View btHomeworkMoreView;

  /**
   * Must run on the main thread, like any view access. It fails with an exception as soon as one
   * required id is missing from source or has an unexpected type, so the layout and this list of
   * ids must stay in step.
   */
  @UiThread
  public PublicCourseInfoFragment_ViewBinding(PublicCourseInfoFragment target, View source) {
    // The base class binds its views first; unbind reverses this by calling super.unbind last.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the result. If the view is
    // absent or of another class, it throws, and the quoted description names the field in the
    // message.
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    // One local is reused for every clickable view, because each is needed twice: once to set the
    // field and once to attach the listener.
    View view;
    // For clickable views the lookup and the cast are split. The same View instance then goes into
    // the typed field, the private field for unbind and the listener. The description mentions
    // both the field and the method, so a failure message names both.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled on the main thread. A quick double tap therefore calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every clickable view in this binding forwards to this same method with the clicked view.
        // The fragment can only tell the sources apart by the view it receives.
        target.onViewClicked(clicked);
      }
    });
    target.tvVideoTime = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tvVideoTime'", TextView.class);
    target.tvChapterTitle = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tvChapterTitle'", TextView.class);
    // The field is typed BrandMiddleTextView, so the layout must declare that class at tv_price or
    // the cast throws.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", BrandMiddleTextView.class);
    target.tv_free_tag = Utils.findRequiredViewAsType(source, R.id.tv_free_tag, "field 'tv_free_tag'", TextView.class);
    target.tvPayedMoney = Utils.findRequiredViewAsType(source, R.id.tv_payed_money, "field 'tvPayedMoney'", TextView.class);
    target.tv_price_high = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'tv_price_high'", TextView.class);
    view = Utils.findRequiredView(source, R.id.last_watch_layout, "field 'lastWatchLayout' and method 'onViewClicked'");
    target.lastWatchLayout = Utils.castView(view, R.id.last_watch_layout, "field 'lastWatchLayout'", LinearLayout.class);
    lastWatchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.main_teacher_layout, "field 'mainTeacherLayout' and method 'onViewClicked'");
    target.mainTeacherLayout = Utils.castView(view, R.id.main_teacher_layout, "field 'mainTeacherLayout'", LinearLayout.class);
    mainTeacherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Field names and ids do not always match. Here lastWatchTimeLayout is bound to
    // rl_state_content, so renaming an id means editing this string constant, not the field.
    target.lastWatchTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_state_content, "field 'lastWatchTimeLayout'", RelativeLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // nextChapter comes from rv_next_chapter. The RecyclerView is only located here; its adapter
    // and layout manager are left to the fragment.
    target.nextChapter = Utils.findRequiredViewAsType(source, R.id.rv_next_chapter, "field 'nextChapter'", RecyclerView.class);
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rv_home_work, "field 'rvHomeWork'", RecyclerView.class);
    target.mHomeWorkLayout = Utils.findRequiredViewAsType(source, R.id.zuoye_layout, "field 'mHomeWorkLayout'", LinearLayout.class);
    target.mLastZhiBoLayout = Utils.findRequiredViewAsType(source, R.id.last_zhibo_layout, "field 'mLastZhiBoLayout'", LinearLayout.class);
    // lastWatchLivngLayout is bound to rl_live_tag. Keep the field's spelling as it is, because
    // the fragment refers to it by that exact name.
    target.lastWatchLivngLayout = Utils.findRequiredViewAsType(source, R.id.rl_live_tag, "field 'lastWatchLivngLayout'", RelativeLayout.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'tvName'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'tvApply'", TextView.class);
    // findRequiredView without a type keeps apply_tag as a plain View, so any view class at that
    // id is accepted.
    target.apply_tag = Utils.findRequiredView(source, R.id.apply_tag, "field 'apply_tag'");
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTopTitle = Utils.findRequiredViewAsType(source, R.id.top_course_title, "field 'mTopTitle'", TextView.class);
    // tabBottomLine is bound to top_bg_shadow, another case where the id and the field name
    // differ.
    target.tabBottomLine = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'tabBottomLine'");
    // A custom rating bar type. The view at this id must be that class or a subclass, otherwise
    // binding fails.
    target.course_evalution_rating_bar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'course_evalution_rating_bar'", CourseEvalutionRatingBar.class);
    target.tv_course_evalution = Utils.findRequiredViewAsType(source, R.id.tv_course_evalution, "field 'tv_course_evalution'", TextView.class);
    // normalPriceLayout is cast to LinearLayout while its id starts with rl_. The cast follows the
    // field type, not the id prefix.
    target.normalPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_content, "field 'normalPriceLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_bottom_full_pay, "field 'llBottomFullPay' and method 'onViewClicked'");
    target.llBottomFullPay = Utils.castView(view, R.id.ll_bottom_full_pay, "field 'llBottomFullPay'", LinearLayout.class);
    llBottomFullPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_advance, "field 'llBottomAdvance' and method 'onViewClicked'");
    target.llBottomAdvance = Utils.castView(view, R.id.ll_bottom_advance, "field 'llBottomAdvance'", LinearLayout.class);
    llBottomAdvanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The id is spelled ll_bottom_remainning_pay in the layout. The field uses a different
    // spelling, so search by id when tracing this view.
    view = Utils.findRequiredView(source, R.id.ll_bottom_remainning_pay, "field 'llBottomRemainingPay' and method 'onViewClicked'");
    target.llBottomRemainingPay = Utils.castView(view, R.id.ll_bottom_remainning_pay, "field 'llBottomRemainingPay'", LinearLayout.class);
    llBottomRemainingPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mBottomGap = Utils.findRequiredView(source, R.id.bottom_gap, "field 'mBottomGap'");
    target.tvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'tvAdvanceMoney'", BrandMiddleTextView.class);
    view = Utils.findRequiredView(source, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout' and method 'onViewClicked'");
    target.jifenDiKouLayout = Utils.castView(view, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout'", LinearLayout.class);
    jifenDiKouLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.diKouMoney = Utils.findRequiredViewAsType(source, R.id.dikou_yuan, "field 'diKouMoney'", TextView.class);
    // tabsLayout is left untyped, while the tabs view inside it is bound further down as a
    // TopTabClickView.
    target.tabsLayout = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabsLayout'");
    // A custom view type. A mismatch in the layout throws here rather than later.
    target.mFixedMarinView = Utils.findRequiredViewAsType(source, R.id.fixed_margin_view, "field 'mFixedMarinView'", FlexHeightView.class);
    // miaoShaLayout is bound from rl_go_kill but gets no click listener, unlike rl_go_activity
    // just after it.
    target.miaoShaLayout = Utils.findRequiredViewAsType(source, R.id.rl_go_kill, "field 'miaoShaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_activity, "field 'mActivityLayout' and method 'onViewClicked'");
    target.mActivityLayout = Utils.castView(view, R.id.rl_go_activity, "field 'mActivityLayout'", RelativeLayout.class);
    rlGoActivityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", NestedScrollView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.iv_shou_cang, "field 'ivShouCang'", ImageView.class);
    target.tvShouCangText = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_text, "field 'tvShouCangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'ziXunLayout' and method 'onViewClicked'");
    target.ziXunLayout = Utils.castView(view, R.id.zixun_layout, "field 'ziXunLayout'", LinearLayout.class);
    ziXunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // TopTabClickView is cast here. Any tab click handling belongs to that view and the fragment,
    // not to this binding.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TopTabClickView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The blur view is located only; this binding sets none of its blur parameters.
    target.mBlurView = Utils.findRequiredViewAsType(source, R.id.blur_view, "field 'mBlurView'", RealtimeBlurView.class);
    target.mOutTitleBg = Utils.findRequiredView(source, R.id.out_title_bg, "field 'mOutTitleBg'");
    target.mQuanLayout = Utils.findRequiredViewAsType(source, R.id.discount_quan_layout, "field 'mQuanLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    tvGetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.zheTag = Utils.findRequiredViewAsType(source, R.id.zhe_tag, "field 'zheTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhidui_layout, "field 'zhiDuiLayout' and method 'onViewClicked'");
    target.zhiDuiLayout = Utils.castView(view, R.id.zhidui_layout, "field 'zhiDuiLayout'", LinearLayout.class);
    zhiDuiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_juan_title = Utils.findRequiredViewAsType(source, R.id.tv_juan_title, "field 'tv_juan_title'", TextView.class);
    target.tv_juan_time = Utils.findRequiredViewAsType(source, R.id.tv_juan_time, "field 'tv_juan_time'", TextView.class);
    // recommend_package_vp must be a NoScrollViewPagerAutoHeight2 or a subclass, otherwise the
    // cast throws.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.recommend_package_vp, "field 'mViewPage'", NoScrollViewPagerAutoHeight2.class);
    target.mViewPageIndicate = Utils.findRequiredViewAsType(source, R.id.ll_viewpage_tag, "field 'mViewPageIndicate'", LinearLayout.class);
    target.llVideoPackage = Utils.findRequiredViewAsType(source, R.id.ll_video_package, "field 'llVideoPackage'", LinearLayout.class);
    target.mMuLuRecycle = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'mMuLuRecycle'", RecyclerView.class);
    target.mSubDetailContentView = Utils.findRequiredViewAsType(source, R.id.detail_content_layout, "field 'mSubDetailContentView'", LinearLayout.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mMuLuLayout = Utils.findRequiredViewAsType(source, R.id.detail_mulu_layout, "field 'mMuLuLayout'", LinearLayout.class);
    // shou_cang_layout gets a listener but no fragment field. The description therefore names only
    // the method, and the view is reachable only through shouCangLayoutView.
    view = Utils.findRequiredView(source, R.id.shou_cang_layout, "method 'onViewClicked'");
    shouCangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Same listener-only pattern as the view above, for bt_homework_more.
    view = Utils.findRequiredView(source, R.id.bt_homework_more, "method 'onViewClicked'");
    btHomeworkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Tears down in a fixed order: guard, clear the target, null the fragment's fields, detach the
   * listeners, and finally let the base class clear its own bindings.
   */
  @Override
  public void unbind() {
    PublicCourseInfoFragment target = this.target;
    // A second call, or a call after a failed construction left target unset, ends here instead of
    // nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means any later call hits the guard above.
    this.target = null;

    // Nulling the fields drops the fragment's references to views of a hierarchy it no longer
    // shows. Fragment code that reads these fields afterwards sees null.
    target.llBottomButton = null;
    target.bottomLine = null;
    target.tvBottomButton = null;
    target.tvVideoTime = null;
    target.tvChapterTitle = null;
    target.tv_price = null;
    target.tv_free_tag = null;
    target.tvPayedMoney = null;
    target.tv_price_high = null;
    target.lastWatchLayout = null;
    target.mainTeacherLayout = null;
    target.lastWatchTimeLayout = null;
    target.appbar = null;
    target.ivBack = null;
    target.nextChapter = null;
    target.rvHomeWork = null;
    target.mHomeWorkLayout = null;
    target.mLastZhiBoLayout = null;
    target.lastWatchLivngLayout = null;
    target.swipeDownView = null;
    target.tvName = null;
    target.tvApply = null;
    target.apply_tag = null;
    target.ivDown = null;
    target.ivShare = null;
    target.mTopTitle = null;
    target.tabBottomLine = null;
    target.course_evalution_rating_bar = null;
    target.tv_course_evalution = null;
    target.normalPriceLayout = null;
    target.llBottomFullPay = null;
    target.llBottomAdvance = null;
    target.llBottomRemainingPay = null;
    target.mBottomGap = null;
    target.tvAdvanceMoney = null;
    target.jifenDiKouLayout = null;
    target.diKouMoney = null;
    target.tabsLayout = null;
    target.mFixedMarinView = null;
    target.miaoShaLayout = null;
    target.mActivityLayout = null;
    target.myScrollView = null;
    target.ivShouCang = null;
    target.tvShouCangText = null;
    target.ziXunLayout = null;
    target.tabs = null;
    target.ivCover = null;
    target.mBlurView = null;
    target.mOutTitleBg = null;
    target.mQuanLayout = null;
    target.tv_get = null;
    target.money = null;
    target.zheTag = null;
    target.zhiDuiLayout = null;
    target.moneyTag = null;
    target.desc = null;
    target.tv_juan_title = null;
    target.tv_juan_time = null;
    target.mViewPage = null;
    target.mViewPageIndicate = null;
    target.llVideoPackage = null;
    target.mMuLuRecycle = null;
    target.mSubDetailContentView = null;
    target.mRecommendLayout = null;
    target.mMuLuLayout = null;

    // Each anonymous listener captured the constructor's target parameter, not this.target.
    // Clearing this.target therefore does not release the fragment, and only removing the listener
    // breaks the view's reference to it.
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    lastWatchLayoutView.setOnClickListener(null);
    lastWatchLayoutView = null;
    mainTeacherLayoutView.setOnClickListener(null);
    mainTeacherLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    llBottomFullPayView.setOnClickListener(null);
    llBottomFullPayView = null;
    llBottomAdvanceView.setOnClickListener(null);
    llBottomAdvanceView = null;
    llBottomRemainingPayView.setOnClickListener(null);
    llBottomRemainingPayView = null;
    jifenDiKouLayoutView.setOnClickListener(null);
    jifenDiKouLayoutView = null;
    rlGoActivityView.setOnClickListener(null);
    rlGoActivityView = null;
    ziXunLayoutView.setOnClickListener(null);
    ziXunLayoutView = null;
    tvGetView.setOnClickListener(null);
    tvGetView = null;
    zhiDuiLayoutView.setOnClickListener(null);
    zhiDuiLayoutView = null;
    shouCangLayoutView.setOnClickListener(null);
    shouCangLayoutView = null;
    btHomeworkMoreView.setOnClickListener(null);
    btHomeworkMoreView = null;

    // Called last, mirroring the constructor, where the base class bound its views first.
    super.unbind();
  }
}
