/*
 * Binds the views of a course-detail fragment's layout into the fragment's fields and routes taps
 * on 23 of those views to one click handler on the fragment. The constructor runs after the base
 * binding has handled its own views: it looks up each id in the given root view, checks its class,
 * stores it on the fragment, and attaches a debouncing listener where a click is wanted. Each
 * listened-to view is also kept in a private field of this binding so it can be reached again
 * later. unbind() reverses all of it: it clears the fragment's fields, detaches every listener,
 * and then lets the base class unbind its part, so it must be called once only, after the
 * constructor has finished.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.view.View;
import android.widget.FrameLayout;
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
import com.evtavan.hy.customview.FlexAlphaView;
import com.evtavan.hy.customview.FlexHeightView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.NoScrollViewPagerAutoHeight2;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.evtavan.hy.ui.ActionCountdownView;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Extends the base fragment binding so the views declared by the base fragment type are bound by
 * the superclass and only this fragment's extra views are handled here.
 */
public class VideoCourseBeforeBuyForNewPersonFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind(); a null value marks a binding that has already
   * been released, which is how unbind() detects a second call.
   */
  private VideoCourseBeforeBuyForNewPersonFragment target;

  /**
   * Each of these holds a view that got a click listener in the constructor, so unbind() can
   * remove that listener even though some of these views, like the back and share icons, are never
   * stored on the fragment.
   */
  private View bottomFullPayClick;
  private View bottomAdvanceClick;
  private View mainTeacherClick;
  private View ziXunClick;
  private View shixueBtClick;
  private View playBtLayoutClick;
  private View jifenDiKouClick;
  private View zhiDuiClick;
  private View coverVideoClick;
  private View allowTuiSongClick;
  private View ivDownClick;
  private View mActivityClick;
  private View tvBottomButtonClick;
  private View tvGetClick;
  private View mTopPlayBtClick;
  private View ivDown2Click;
  private View ivShareClick;
  private View ivShare2Click;
  private View shouCangLayoutClick;
  private View ivBackClick;
  private View ivBack2Click;
  private View rePlayBtClick;
  private View joinStudyBtClick;

  /**
   * Must run on the main thread, like any view access. The first missing id or mismatched class
   * throws and stops the constructor partway, leaving the earlier fields already assigned.
   */
  @UiThread
  public VideoCourseBeforeBuyForNewPersonFragment_ViewBinding(VideoCourseBeforeBuyForNewPersonFragment target, View source) {
    // The superclass binds the base fragment's views first, so those fields are ready before any
    // listener added below can fire.
    super(target, source);

    // Kept only so unbind() can reach the fragment; the anonymous listeners below capture the
    // constructor parameter instead, so they keep working regardless of this field.
    this.target = target;

    // findRequiredViewAsType combines the lookup and the class check; the quoted text names the
    // field only for the exception message if the id is absent or the view has another class.
    target.playContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'playContent'", RelativeLayout.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    // Reused as scratch for each view that needs both a field and a listener, because such a view
    // is looked up once and then used twice.
    View view;
    // Views that need a listener are found with findRequiredView first and then cast with
    // castView. That way the same instance is both stored in the field and given the listener, and
    // the message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.ll_bottom_full_pay, "field 'llBottomFullPay' and method 'onViewClicked'");
    target.llBottomFullPay = Utils.castView(view, R.id.ll_bottom_full_pay, "field 'llBottomFullPay'", LinearLayout.class);
    // Saved here because the fragment field may be reassigned or cleared by fragment code, while
    // unbind() still needs this exact instance to remove its listener.
    bottomFullPayClick = view;
    // ButterKnife's DebouncingOnClickListener drops a second tap that arrives before the first has
    // been handled, so quick double taps on a pay button result in one call, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor forwards to the same onViewClicked, so the fragment
        // must tell the sources apart by the passed view; a tap here passes the view whose getId()
        // is R.id.ll_bottom_full_pay.
        target.onViewClicked(p0);
      }
    });
    // Same find, cast, remember and listen sequence as the full-pay area above, for the second
    // bottom option.
    view = Utils.findRequiredView(source, R.id.ll_bottom_advance, "field 'llBottomAdvance' and method 'onViewClicked'");
    target.llBottomAdvance = Utils.castView(view, R.id.ll_bottom_advance, "field 'llBottomAdvance'", LinearLayout.class);
    bottomAdvanceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Typed as the project's BrandMiddleTextView; if the layout holds a plain TextView at this id,
    // the class check throws.
    target.tvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'tvAdvanceMoney'", BrandMiddleTextView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.iv_shou_cang, "field 'ivShouCang'", ImageView.class);
    // The teacher and consultation rows below are bound in the same way as the bottom buttons,
    // each sending its own view to the shared handler.
    view = Utils.findRequiredView(source, R.id.main_teacher_layout, "field 'mainTeacherLayout' and method 'onViewClicked'");
    target.mainTeacherLayout = Utils.castView(view, R.id.main_teacher_layout, "field 'mainTeacherLayout'", LinearLayout.class);
    mainTeacherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'ziXunLayout' and method 'onViewClicked'");
    target.ziXunLayout = Utils.castView(view, R.id.zixun_layout, "field 'ziXunLayout'", LinearLayout.class);
    ziXunClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views like these get no listener and no entry among the private click fields,
    // so unbind() only nulls them on the fragment.
    target.tv_free_tag = Utils.findRequiredViewAsType(source, R.id.tv_free_tag, "field 'tv_free_tag'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", BrandMiddleTextView.class);
    view = Utils.findRequiredView(source, R.id.shixue_bt, "field 'shixue_bt' and method 'onViewClicked'");
    target.shixue_bt = Utils.castView(view, R.id.shixue_bt, "field 'shixue_bt'", LinearLayout.class);
    shixueBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout has more than one play control (this one, the cover button and the top play
    // button further down); each is a separate view with its own listener, all reaching the same
    // handler.
    view = Utils.findRequiredView(source, R.id.play_bt_layout, "field 'play_bt_layout' and method 'onViewClicked'");
    target.play_bt_layout = Utils.castView(view, R.id.play_bt_layout, "field 'play_bt_layout'", LinearLayout.class);
    playBtLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout' and method 'onViewClicked'");
    target.jifenDiKouLayout = Utils.castView(view, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout'", LinearLayout.class);
    jifenDiKouClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name and the id differ here; the binding follows the id in the layout, and the
    // quoted name is used only for messages.
    target.diKouMoney = Utils.findRequiredViewAsType(source, R.id.dikou_yuan, "field 'diKouMoney'", TextView.class);
    target.tv_price_high = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'tv_price_high'", TextView.class);
    target.apply_count = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'apply_count'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhidui_layout, "field 'zhiDuiLayout' and method 'onViewClicked'");
    target.zhiDuiLayout = Utils.castView(view, R.id.zhidui_layout, "field 'zhiDuiLayout'", LinearLayout.class);
    zhiDuiClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Stored as an ImageView even though it is clickable, because castView checks only the class
    // given here, not whether the view is a button.
    view = Utils.findRequiredView(source, R.id.iv_play_cover_video, "field 'coverVideoBt' and method 'onViewClicked'");
    target.coverVideoBt = Utils.castView(view, R.id.iv_play_cover_video, "field 'coverVideoBt'", ImageView.class);
    coverVideoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager is the project's own NoScrollViewPagerAutoHeight2 subclass; a stock ViewPager at
    // this id would fail the class check.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.recommend_package_vp, "field 'mViewPage'", NoScrollViewPagerAutoHeight2.class);
    target.mViewPageIndicate = Utils.findRequiredViewAsType(source, R.id.ll_viewpage_tag, "field 'mViewPageIndicate'", LinearLayout.class);
    // Tapping this row also goes through onViewClicked; nothing here sets state itself.
    view = Utils.findRequiredView(source, R.id.allow_tuisong, "field 'allowTuiSong' and method 'onViewClicked'");
    target.allowTuiSong = Utils.castView(view, R.id.allow_tuisong, "field 'allowTuiSong'", LinearLayout.class);
    allowTuiSongClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onViewClicked'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    ivDownClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with findRequiredView and no class argument, so any view class at this id is accepted
    // and only a missing id throws.
    target.out_down_layout_2 = Utils.findRequiredView(source, R.id.out_down_layout, "field 'out_down_layout_2'");
    target.mShiXueLayout = Utils.findRequiredView(source, R.id.shixue_layout, "field 'mShiXueLayout'");
    target.mShiXueListView = Utils.findRequiredViewAsType(source, R.id.shixue_list, "field 'mShiXueListView'", ViewGroupListView.class);
    // Only bound here; any refresh listener has to be set by the fragment itself, since this
    // binding attaches none.
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.tabBottomLine = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'tabBottomLine'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TopTabClickView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabsLayout'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.normalPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_content, "field 'normalPriceLayout'", LinearLayout.class);
    // Bound without a listener, unlike the activity layout just below, so taps here do not reach
    // onViewClicked through this binding.
    target.miaoShaLayout = Utils.findRequiredViewAsType(source, R.id.rl_go_kill, "field 'miaoShaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_activity, "field 'mActivityLayout' and method 'onViewClicked'");
    target.mActivityLayout = Utils.castView(view, R.id.rl_go_activity, "field 'mActivityLayout'", RelativeLayout.class);
    mActivityClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A LongPressView gets an ordinary click listener here; any long-press handling belongs to
    // that view class and is not wired up by this binding.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cover, price and coupon views from here on are display-only lookups, each needing its id
    // to exist in the inflated layout.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.zheTag = Utils.findRequiredViewAsType(source, R.id.zhe_tag, "field 'zheTag'", TextView.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_juan_title = Utils.findRequiredViewAsType(source, R.id.tv_juan_title, "field 'tv_juan_title'", TextView.class);
    target.tv_juan_time = Utils.findRequiredViewAsType(source, R.id.tv_juan_time, "field 'tv_juan_time'", TextView.class);
    target.tvCoverLeftText = Utils.findRequiredViewAsType(source, R.id.tv_cover_left_text, "field 'tvCoverLeftText'", TextView.class);
    target.ivIconCoverLeft = Utils.findRequiredViewAsType(source, R.id.iv_cover_left, "field 'ivIconCoverLeft'", ImageView.class);
    target.tvCoverRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_cover_text, "field 'tvCoverRightText'", TextView.class);
    target.coverVideoLayout = Utils.findRequiredViewAsType(source, R.id.center_bt_layout_for_cover, "field 'coverVideoLayout'", LinearLayout.class);
    target.coverRightBtLayout = Utils.findRequiredViewAsType(source, R.id.center_right_bt_layout, "field 'coverRightBtLayout'", LinearLayout.class);
    target.coverLeftBtLayout = Utils.findRequiredViewAsType(source, R.id.center_left_bt_layout, "field 'coverLeftBtLayout'", LinearLayout.class);
    // Another view stored on the fragment and given a listener, following the same pattern as the
    // bottom buttons.
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    tvGetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShouCangText = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_text, "field 'tvShouCangText'", TextView.class);
    target.course_evalution_rating_bar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'course_evalution_rating_bar'", CourseEvalutionRatingBar.class);
    target.tv_course_evalution = Utils.findRequiredViewAsType(source, R.id.tv_course_evalution, "field 'tv_course_evalution'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_main_contain_layout, "field 'mBottomLayout'", FrameLayout.class);
    target.mTopFixedLayout = Utils.findRequiredViewAsType(source, R.id.fixed_layout, "field 'mTopFixedLayout'", FrameLayout.class);
    // Both stored on the fragment and given a listener, so the fragment can change its look while
    // taps still reach the shared handler.
    view = Utils.findRequiredView(source, R.id.top_play_bt_layout, "field 'mTopPlayBtLayout' and method 'onViewClicked'");
    target.mTopPlayBtLayout = Utils.castView(view, R.id.top_play_bt_layout, "field 'mTopPlayBtLayout'", LinearLayout.class);
    mTopPlayBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopPlayBtDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_play_bt, "field 'mTopPlayBtDesc'", TextView.class);
    // These FlexHeightView and FlexAlphaView fields are the project's custom views and are checked
    // against those exact classes.
    target.mFixedMarinView = Utils.findRequiredViewAsType(source, R.id.fixed_margin_view, "field 'mFixedMarinView'", FlexHeightView.class);
    target.mTopGrayExpand = Utils.findRequiredViewAsType(source, R.id.top_gray_expand, "field 'mTopGrayExpand'", FlexHeightView.class);
    target.mTitleOutLayout = Utils.findRequiredViewAsType(source, R.id.title_out_player_layout, "field 'mTitleOutLayout'", RelativeLayout.class);
    target.mOutTitleBg = Utils.findRequiredViewAsType(source, R.id.out_title_bg, "field 'mOutTitleBg'", FlexAlphaView.class);
    target.down2Bg = Utils.findRequiredViewAsType(source, R.id.iv_down_2_bg, "field 'down2Bg'", FlexAlphaView.class);
    target.share2Bg = Utils.findRequiredViewAsType(source, R.id.iv_share_2_bg, "field 'share2Bg'", FlexAlphaView.class);
    target.back2Bg = Utils.findRequiredViewAsType(source, R.id.iv_back_2_bg, "field 'back2Bg'", FlexAlphaView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", NestedScrollView.class);
    target.tvHongbaoMsg = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_msg, "field 'tvHongbaoMsg'", TextView.class);
    target.mTopScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mTopScrollLayout'", FrameLayout.class);
    target.mTopBasicLayout = Utils.findRequiredViewAsType(source, R.id.top_basic_layout, "field 'mTopBasicLayout'", LinearLayout.class);
    // The message text and field name differ in spelling; only the id and the class argument
    // affect which view is bound.
    target.mActiviyProgressLayout = Utils.findRequiredViewAsType(source, R.id.activity_progress_layout, "field 'mAActiviyProgressLayout'", LinearLayout.class);
    target.ivEightDay = Utils.findRequiredViewAsType(source, R.id.eight_item, "field 'ivEightDay'", ImageView.class);
    target.mActivityBt = Utils.findRequiredViewAsType(source, R.id.activity_bt, "field 'activityBt'", TextView.class);
    target.activityTopTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'activityTopTitle'", ImageView.class);
    target.activityApplyCount = Utils.findRequiredViewAsType(source, R.id.activity_apply_count, "field 'activityApplyCount'", TextView.class);
    target.activityDesc = Utils.findRequiredViewAsType(source, R.id.activity_desc, "field 'activityDesc'", TextView.class);
    // The countdown view is typed as ActionCountdownView; starting or stopping it is not done
    // here.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", ActionCountdownView.class);
    // Only the odd-numbered day labels are looked up; the layout must provide exactly these four
    // ids, and any others stay unbound.
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", TextView.class);
    // Seven progress images are bound one by one, one per id, in order from 1 to 7.
    target.ivProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress1, "field 'ivProgress1'", ImageView.class);
    target.ivProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress2, "field 'ivProgress2'", ImageView.class);
    target.ivProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress3, "field 'ivProgress3'", ImageView.class);
    target.ivProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress4, "field 'ivProgress4'", ImageView.class);
    target.ivProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress5, "field 'ivProgress5'", ImageView.class);
    target.ivProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress6, "field 'ivProgress6'", ImageView.class);
    target.ivProgress7 = Utils.findRequiredViewAsType(source, R.id.iv_progress7, "field 'ivProgress7'", ImageView.class);
    // Like the other untyped lookups, only presence is checked for this id, not the view class.
    target.activityBtLayout = Utils.findRequiredView(source, R.id.activity_bt_layout, "field 'activityBtLayout'");
    target.mMuLuRecycle = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'mMuLuRecycle'", RecyclerView.class);
    target.mSubDetailContentView = Utils.findRequiredViewAsType(source, R.id.detail_content_layout, "field 'mSubDetailContentView'", LinearLayout.class);
    target.mMuLuLayout = Utils.findRequiredViewAsType(source, R.id.detail_mulu_layout, "field 'mMuLuLayout'", LinearLayout.class);
    // From here to the end, views are bound only for clicks: no fragment field is set, so the
    // private click field is the only reference this binding keeps for removing the listener.
    view = Utils.findRequiredView(source, R.id.iv_down_2, "method 'onViewClicked'");
    ivDown2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap here calls onViewClicked with the share icon, whose getId() is R.id.iv_share, which is
    // how the handler tells it from the second share icon bound next.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_2, "method 'onViewClicked'");
    ivShare2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The favourite area listens as a whole layout, while its icon and text were bound earlier as
    // separate display-only fields.
    view = Utils.findRequiredView(source, R.id.shou_cang_layout, "method 'onViewClicked'");
    shouCangLayoutClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two back icons and two share icons are distinct views with distinct ids; each needs its
    // own listener and its own click field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_2, "method 'onViewClicked'");
    ivBack2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_play_bt, "method 'onViewClicked'");
    rePlayBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the 23 listeners: 15 on views also stored on the fragment and 8 on views used only
    // for clicks.
    view = Utils.findRequiredView(source, R.id.join_study_bt, "method 'onViewClicked'");
    joinStudyBtClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Called once when the fragment's views are torn down. It releases views and listeners in the
   * reverse roles of the constructor and finishes with the base class.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be nulled at once, while the clearing below still has the
    // fragment to work on.
    VideoCourseBeforeBuyForNewPersonFragment target = this.target;
    // A second call finds the field already null and throws, instead of hitting null click fields
    // further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any other cleanup, so a call that re-enters unbind() during the steps below is
    // refused by the check above.
    this.target = null;

    // Clearing these fragment fields drops the fragment's hold on the view tree, so later fragment
    // code that touches them gets null instead of a stale view.
    target.playContent = null;
    target.course_name = null;
    target.llBottomFullPay = null;
    target.llBottomAdvance = null;
    target.tvAdvanceMoney = null;
    target.ivShouCang = null;
    target.mainTeacherLayout = null;
    target.ziXunLayout = null;
    target.tv_free_tag = null;
    target.tv_price = null;
    target.shixue_bt = null;
    target.play_bt_layout = null;
    target.jifenDiKouLayout = null;
    target.diKouMoney = null;
    target.tv_price_high = null;
    target.apply_count = null;
    target.tv_teacher_name = null;
    target.zhiDuiLayout = null;
    target.coverVideoBt = null;
    target.mViewPage = null;
    target.mViewPageIndicate = null;
    target.allowTuiSong = null;
    target.iv_down = null;
    target.out_down_layout_2 = null;
    target.mShiXueLayout = null;
    target.mShiXueListView = null;
    target.swipeDownView = null;
    target.tabBottomLine = null;
    target.tabs = null;
    target.tabsLayout = null;
    target.appbar = null;
    target.llBottomButton = null;
    target.normalPriceLayout = null;
    target.miaoShaLayout = null;
    target.mActivityLayout = null;
    target.tvBottomButton = null;
    target.ivCover = null;
    target.titleHide = null;
    target.money = null;
    target.zheTag = null;
    target.moneyTag = null;
    target.desc = null;
    target.tv_juan_title = null;
    target.tv_juan_time = null;
    target.tvCoverLeftText = null;
    target.ivIconCoverLeft = null;
    target.tvCoverRightText = null;
    target.coverVideoLayout = null;
    target.coverRightBtLayout = null;
    target.coverLeftBtLayout = null;
    target.tv_get = null;
    target.tvShouCangText = null;
    target.course_evalution_rating_bar = null;
    target.tv_course_evalution = null;
    target.mBottomLayout = null;
    target.mTopFixedLayout = null;
    target.mTopPlayBtLayout = null;
    target.mTopPlayBtDesc = null;
    target.mFixedMarinView = null;
    target.mTopGrayExpand = null;
    target.mTitleOutLayout = null;
    target.mOutTitleBg = null;
    target.down2Bg = null;
    target.share2Bg = null;
    target.back2Bg = null;
    target.mTitleLayout = null;
    target.myScrollView = null;
    target.tvHongbaoMsg = null;
    target.mTopScrollLayout = null;
    target.mTopBasicLayout = null;
    target.mActiviyProgressLayout = null;
    target.ivEightDay = null;
    target.mActivityBt = null;
    target.activityTopTitle = null;
    target.activityApplyCount = null;
    target.activityDesc = null;
    target.countDown = null;
    target.day1 = null;
    target.day3 = null;
    target.day5 = null;
    target.day7 = null;
    target.ivProgress1 = null;
    target.ivProgress2 = null;
    target.ivProgress3 = null;
    target.ivProgress4 = null;
    target.ivProgress5 = null;
    target.ivProgress6 = null;
    target.ivProgress7 = null;
    target.activityBtLayout = null;
    target.mMuLuRecycle = null;
    target.mSubDetailContentView = null;
    target.mMuLuLayout = null;

    // Each listener is an anonymous object that holds the fragment through the captured
    // constructor parameter. Removing it breaks the link from view back to fragment, and the click
    // field is nulled after its listener is gone.
    bottomFullPayClick.setOnClickListener(null);
    bottomFullPayClick = null;
    bottomAdvanceClick.setOnClickListener(null);
    bottomAdvanceClick = null;
    mainTeacherClick.setOnClickListener(null);
    mainTeacherClick = null;
    ziXunClick.setOnClickListener(null);
    ziXunClick = null;
    shixueBtClick.setOnClickListener(null);
    shixueBtClick = null;
    playBtLayoutClick.setOnClickListener(null);
    playBtLayoutClick = null;
    jifenDiKouClick.setOnClickListener(null);
    jifenDiKouClick = null;
    zhiDuiClick.setOnClickListener(null);
    zhiDuiClick = null;
    coverVideoClick.setOnClickListener(null);
    coverVideoClick = null;
    allowTuiSongClick.setOnClickListener(null);
    allowTuiSongClick = null;
    ivDownClick.setOnClickListener(null);
    ivDownClick = null;
    mActivityClick.setOnClickListener(null);
    mActivityClick = null;
    tvBottomButtonClick.setOnClickListener(null);
    tvBottomButtonClick = null;
    tvGetClick.setOnClickListener(null);
    tvGetClick = null;
    mTopPlayBtClick.setOnClickListener(null);
    mTopPlayBtClick = null;
    // The eight click-only views are reached solely through these fields, because no fragment
    // field points at them.
    ivDown2Click.setOnClickListener(null);
    ivDown2Click = null;
    ivShareClick.setOnClickListener(null);
    ivShareClick = null;
    ivShare2Click.setOnClickListener(null);
    ivShare2Click = null;
    shouCangLayoutClick.setOnClickListener(null);
    shouCangLayoutClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    ivBack2Click.setOnClickListener(null);
    ivBack2Click = null;
    rePlayBtClick.setOnClickListener(null);
    rePlayBtClick = null;
    joinStudyBtClick.setOnClickListener(null);
    joinStudyBtClick = null;

    // The base binding is released last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
