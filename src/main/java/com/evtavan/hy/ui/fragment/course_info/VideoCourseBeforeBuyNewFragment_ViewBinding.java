/*
 * Connects a VideoCourseBeforeBuyNewFragment to the views of its inflated layout and later
 * disconnects it. The constructor first runs the base binding, then looks up each view by resource
 * id under the given root and stores it in a field on the fragment. Fifteen of the field-bound
 * views and eight views that get no field also receive a debouncing click listener, and all of
 * them call the fragment's single onViewClicked(View). Those 23 clickable views are also kept in
 * this object so that unbind() can remove their listeners, clear the fragment's fields and then
 * hand off to the base unbind. The constructor must run before unbind(), and unbind() can run only
 * once per instance.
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
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the fragment while it is bound and one reference to each view that has a click listener;
 * the inherited base binding is driven through super in both the constructor and unbind().
 */
public class VideoCourseBeforeBuyNewFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Non-null from construction until unbind(), which nulls it; a null value is how a second
   * unbind() is detected and rejected.
   */
  private VideoCourseBeforeBuyNewFragment target;

  /**
   * Each clickable* field keeps the exact view that received a listener, so unbind() can detach it
   * without looking the view up again; the field-less clicks such as clickableIvDown2 exist only
   * for that purpose.
   */
  private View clickableLlBottomFullPay;

  private View clickableLlBottomRemainingPay;

  private View clickableLlBottomAdvance;

  private View clickableMainTeacherLayout;

  private View clickableZiXunLayout;

  private View clickableShixueBt;

  private View clickablePlayBtLayout;

  private View clickableJifenDiKouLayout;

  private View clickableZhiDuiLayout;

  private View clickableCoverVideoBt;

  private View clickableIvDown;

  private View clickableActivityLayout;

  private View clickableTvBottomButton;

  private View clickableTvGet;

  private View clickableTopPlayBtLayout;

  private View clickableIvDown2;

  private View clickableIvShare;

  private View clickableIvShare2;

  private View clickableShouCangLayout;

  private View clickableIvBack;

  private View clickableIvBack2;

  private View clickableRePlayBt;

  private View clickableJoinStudyBt;

  /**
   * Must be called on the main thread with the root view that holds every id used below; any id
   * that is absent or has the wrong type aborts binding with an IllegalStateException before the
   * later fields are set.
   */
  @UiThread
  public VideoCourseBeforeBuyNewFragment_ViewBinding(VideoCourseBeforeBuyNewFragment target,
      View source) {
    // The base binding runs first with the same fragment and root, and the base unbind is called
    // last in unbind(), so the base part wraps the bindings made here.
    super(target, source);

    // Stored only so that unbind() can reach the fragment; the listeners below capture the
    // constructor parameter instead.
    this.target = target;

    // findRequiredViewAsType looks up the id and then casts the result; the quoted text only
    // labels the error message, for example "field 'playContent'" when rl_play_content is missing.
    target.playContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'playContent'", RelativeLayout.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    // Reused as a scratch variable for every view that needs both a field and a listener, or a
    // listener alone.
    View view;
    // For a clickable field the lookup and the cast are split, so the same uncast View can be
    // stored in the clickable* field and given the listener.
    view = Utils.findRequiredView(source, R.id.ll_bottom_full_pay, "field 'llBottomFullPay' and method 'onViewClicked'");
    // castView fails with an IllegalStateException naming 'llBottomFullPay' if the id resolves to
    // something that is not a LinearLayout.
    target.llBottomFullPay = Utils.castView(view, R.id.ll_bottom_full_pay, "field 'llBottomFullPay'", LinearLayout.class);
    // Keeps this view so that unbind() can set its listener back to null.
    clickableLlBottomFullPay = view;
    // DebouncingOnClickListener uses one switch shared by every instance: after a click passes,
    // later clicks are dropped until the main thread posts the reset. A double tap on this button,
    // or taps on two bound buttons in the same frame, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this class calls the same fragment method and passes the clicked view
        // exactly as received.
        target.onViewClicked(p0);
      }
    });
    // The id is spelled ll_bottom_remainning_pay while the field is llBottomRemainingPay, so
    // changing either one needs the other checked.
    view = Utils.findRequiredView(source, R.id.ll_bottom_remainning_pay, "field 'llBottomRemainingPay' and method 'onViewClicked'");
    target.llBottomRemainingPay = Utils.castView(view, R.id.ll_bottom_remainning_pay, "field 'llBottomRemainingPay'", LinearLayout.class);
    clickableLlBottomRemainingPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom_advance, "field 'llBottomAdvance' and method 'onViewClicked'");
    target.llBottomAdvance = Utils.castView(view, R.id.ll_bottom_advance, "field 'llBottomAdvance'", LinearLayout.class);
    clickableLlBottomAdvance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expected type here is the app's BrandMiddleTextView, so a plain TextView with this id in
    // the layout fails the cast.
    target.tvAdvanceMoney = Utils.findRequiredViewAsType(source, R.id.tv_advance_money, "field 'tvAdvanceMoney'", BrandMiddleTextView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.iv_shou_cang, "field 'ivShouCang'", ImageView.class);
    // The teacher and zixun layouts follow the same pattern as the pay rows: field, kept
    // reference, and a listener that calls onViewClicked.
    view = Utils.findRequiredView(source, R.id.main_teacher_layout, "field 'mainTeacherLayout' and method 'onViewClicked'");
    target.mainTeacherLayout = Utils.castView(view, R.id.main_teacher_layout, "field 'mainTeacherLayout'", LinearLayout.class);
    clickableMainTeacherLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'ziXunLayout' and method 'onViewClicked'");
    target.ziXunLayout = Utils.castView(view, R.id.zixun_layout, "field 'ziXunLayout'", LinearLayout.class);
    clickableZiXunLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_free_tag = Utils.findRequiredViewAsType(source, R.id.tv_free_tag, "field 'tv_free_tag'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", BrandMiddleTextView.class);
    // The fragment field names shixue_bt and play_bt_layout keep their underscores; the error text
    // quotes them in the same form.
    view = Utils.findRequiredView(source, R.id.shixue_bt, "field 'shixue_bt' and method 'onViewClicked'");
    target.shixue_bt = Utils.castView(view, R.id.shixue_bt, "field 'shixue_bt'", LinearLayout.class);
    clickableShixueBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_bt_layout, "field 'play_bt_layout' and method 'onViewClicked'");
    target.play_bt_layout = Utils.castView(view, R.id.play_bt_layout, "field 'play_bt_layout'", LinearLayout.class);
    clickablePlayBtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout' and method 'onViewClicked'");
    target.jifenDiKouLayout = Utils.castView(view, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout'", LinearLayout.class);
    clickableJifenDiKouLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field name diKouMoney differs from its id dikou_yuan; a search by field name will not
    // find the layout entry.
    target.diKouMoney = Utils.findRequiredViewAsType(source, R.id.dikou_yuan, "field 'diKouMoney'", TextView.class);
    target.tv_price_high = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'tv_price_high'", TextView.class);
    target.apply_count = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'apply_count'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhidui_layout, "field 'zhiDuiLayout' and method 'onViewClicked'");
    target.zhiDuiLayout = Utils.castView(view, R.id.zhidui_layout, "field 'zhiDuiLayout'", LinearLayout.class);
    clickableZhiDuiLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The id is iv_play_cover_video while the field is coverVideoBt; the cast target here is
    // ImageView rather than a layout.
    view = Utils.findRequiredView(source, R.id.iv_play_cover_video, "field 'coverVideoBt' and method 'onViewClicked'");
    target.coverVideoBt = Utils.castView(view, R.id.iv_play_cover_video, "field 'coverVideoBt'", ImageView.class);
    clickableCoverVideoBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pager type is the app's NoScrollViewPagerAutoHeight2 and the indicator row is a separate
    // LinearLayout; both are only bound here, and the fragment wires them together.
    target.mViewPage = Utils.findRequiredViewAsType(source, R.id.recommend_package_vp, "field 'mViewPage'", NoScrollViewPagerAutoHeight2.class);
    target.mViewPageIndicate = Utils.findRequiredViewAsType(source, R.id.ll_viewpage_tag, "field 'mViewPageIndicate'", LinearLayout.class);
    target.llVideoPackage = Utils.findRequiredViewAsType(source, R.id.ll_video_package, "field 'llVideoPackage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onViewClicked'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    clickableIvDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as plain View with no cast, so any widget type under out_down_layout is accepted; note
    // that the field name ends in _2 while the id does not.
    target.out_down_layout_2 = Utils.findRequiredView(source, R.id.out_down_layout, "field 'out_down_layout_2'");
    target.mShiXueLayout = Utils.findRequiredView(source, R.id.shixue_layout, "field 'mShiXueLayout'");
    target.mShiXueListView = Utils.findRequiredViewAsType(source, R.id.shixue_list, "field 'mShiXueListView'", ViewGroupListView.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    // tabBottomLine is read from top_bg_shadow, so the field and the id name different things;
    // keep the id when editing the layout.
    target.tabBottomLine = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'tabBottomLine'");
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TopTabClickView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabsLayout'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.normalPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_content, "field 'normalPriceLayout'", LinearLayout.class);
    target.miaoShaLayout = Utils.findRequiredViewAsType(source, R.id.rl_go_kill, "field 'miaoShaLayout'", RelativeLayout.class);
    // mActivityLayout is a RelativeLayout bound through rl_go_activity and routed to onViewClicked
    // like the other clickable rows.
    view = Utils.findRequiredView(source, R.id.rl_go_activity, "field 'mActivityLayout' and method 'onViewClicked'");
    target.mActivityLayout = Utils.castView(view, R.id.rl_go_activity, "field 'mActivityLayout'", RelativeLayout.class);
    clickableActivityLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The bottom button must be a LongPressView; only a normal click listener is attached here,
    // and any long-press handling is left to that view or the fragment.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    clickableTvBottomButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from ivCover through coverLeftBtLayout are bound for display only, so taps on them
    // reach no listener set by this class.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    target.mQuanLayout = Utils.findRequiredViewAsType(source, R.id.discount_quan_layout, "field 'mQuanLayout'", LinearLayout.class);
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
    // tv_get is the last clickable view in the middle block; a missing tv_get stops binding with
    // the message "field 'tv_get' and method 'onViewClicked'".
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    clickableTvGet = view;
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
    // mTopPlayBtLayout is clickable while its label mTopPlayBtDesc on the next line is a plain
    // TextView field.
    view = Utils.findRequiredView(source, R.id.top_play_bt_layout, "field 'mTopPlayBtLayout' and method 'onViewClicked'");
    target.mTopPlayBtLayout = Utils.castView(view, R.id.top_play_bt_layout, "field 'mTopPlayBtLayout'", LinearLayout.class);
    clickableTopPlayBtLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopPlayBtDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_play_bt, "field 'mTopPlayBtDesc'", TextView.class);
    // Two FlexHeightView fields come from fixed_margin_view and top_gray_expand; the field name
    // mFixedMarinView is used as it stands.
    target.mFixedMarinView = Utils.findRequiredViewAsType(source, R.id.fixed_margin_view, "field 'mFixedMarinView'", FlexHeightView.class);
    target.mTopGrayExpand = Utils.findRequiredViewAsType(source, R.id.top_gray_expand, "field 'mTopGrayExpand'", FlexHeightView.class);
    target.mTitleOutLayout = Utils.findRequiredViewAsType(source, R.id.title_out_player_layout, "field 'mTitleOutLayout'", RelativeLayout.class);
    // The four FlexAlphaView fields are backgrounds for the title bar and the _2 buttons; the
    // buttons themselves are bound further down without fields.
    target.mOutTitleBg = Utils.findRequiredViewAsType(source, R.id.out_title_bg, "field 'mOutTitleBg'", FlexAlphaView.class);
    target.down2Bg = Utils.findRequiredViewAsType(source, R.id.iv_down_2_bg, "field 'down2Bg'", FlexAlphaView.class);
    target.share2Bg = Utils.findRequiredViewAsType(source, R.id.iv_share_2_bg, "field 'share2Bg'", FlexAlphaView.class);
    target.back2Bg = Utils.findRequiredViewAsType(source, R.id.iv_back_2_bg, "field 'back2Bg'", FlexAlphaView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", NestedScrollView.class);
    target.tvHongbaoMsg = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_msg, "field 'tvHongbaoMsg'", TextView.class);
    target.tvPayedMoney = Utils.findRequiredViewAsType(source, R.id.tv_payed_money, "field 'tvPayedMoney'", TextView.class);
    target.mBottomGap = Utils.findRequiredView(source, R.id.bottom_gap, "field 'mBottomGap'");
    target.mTopScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mTopScrollLayout'", FrameLayout.class);
    target.mTopBasicLayout = Utils.findRequiredViewAsType(source, R.id.top_basic_layout, "field 'mTopBasicLayout'", LinearLayout.class);
    // The chapter list is a RecyclerView bound from lv_chapter; this class sets no adapter or
    // layout manager on it.
    target.mMuLuRecycle = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'mMuLuRecycle'", RecyclerView.class);
    target.mSubDetailContentView = Utils.findRequiredViewAsType(source, R.id.detail_content_layout, "field 'mSubDetailContentView'", LinearLayout.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mMuLuLayout = Utils.findRequiredViewAsType(source, R.id.detail_mulu_layout, "field 'mMuLuLayout'", LinearLayout.class);
    // From here to the end of the constructor each view gets a listener but no fragment field; the
    // message text therefore names only the method, for example "method 'onViewClicked'" if
    // iv_down_2 is missing.
    view = Utils.findRequiredView(source, R.id.iv_down_2, "method 'onViewClicked'");
    clickableIvDown2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both share icons, iv_share and iv_share_2, call the same handler.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    clickableIvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_2, "method 'onViewClicked'");
    clickableIvShare2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // shou_cang_layout is clickable while its icon ivShouCang and its text tvShouCangText were
    // bound earlier as display fields.
    view = Utils.findRequiredView(source, R.id.shou_cang_layout, "method 'onViewClicked'");
    clickableShouCangLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    clickableIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_2, "method 'onViewClicked'");
    clickableIvBack2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.re_play_bt, "method 'onViewClicked'");
    clickableRePlayBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // join_study_bt is the last of the 23 listeners; each clickable* field set here must have a
    // matching release in unbind().
    view = Utils.findRequiredView(source, R.id.join_study_bt, "method 'onViewClicked'");
    clickableJoinStudyBt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases the bindings made in the constructor. Call it once, on the main thread, after the
   * fragment's views are no longer needed.
   */
  @Override
  public void unbind() {
    VideoCourseBeforeBuyNewFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment fields, so a failure in the clearing below still leaves this
    // binding marked as used.
    this.target = null;

    // Every fragment field assigned in the constructor is nulled here in the same order; a new
    // field bound above needs a matching line in this list.
    target.playContent = null;
    target.course_name = null;
    target.llBottomFullPay = null;
    target.llBottomRemainingPay = null;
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
    target.llVideoPackage = null;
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
    target.mQuanLayout = null;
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
    target.tvPayedMoney = null;
    target.mBottomGap = null;
    target.mTopScrollLayout = null;
    target.mTopBasicLayout = null;
    target.mMuLuRecycle = null;
    target.mSubDetailContentView = null;
    target.mRecommendLayout = null;
    target.mMuLuLayout = null;

    // The listeners capture the fragment directly, so nulling this.target does not stop them;
    // removing each listener drops the last link from these views back to the fragment.
    clickableLlBottomFullPay.setOnClickListener(null);
    clickableLlBottomFullPay = null;
    clickableLlBottomRemainingPay.setOnClickListener(null);
    clickableLlBottomRemainingPay = null;
    clickableLlBottomAdvance.setOnClickListener(null);
    clickableLlBottomAdvance = null;
    clickableMainTeacherLayout.setOnClickListener(null);
    clickableMainTeacherLayout = null;
    clickableZiXunLayout.setOnClickListener(null);
    clickableZiXunLayout = null;
    clickableShixueBt.setOnClickListener(null);
    clickableShixueBt = null;
    clickablePlayBtLayout.setOnClickListener(null);
    clickablePlayBtLayout = null;
    clickableJifenDiKouLayout.setOnClickListener(null);
    clickableJifenDiKouLayout = null;
    clickableZhiDuiLayout.setOnClickListener(null);
    clickableZhiDuiLayout = null;
    clickableCoverVideoBt.setOnClickListener(null);
    clickableCoverVideoBt = null;
    clickableIvDown.setOnClickListener(null);
    clickableIvDown = null;
    clickableActivityLayout.setOnClickListener(null);
    clickableActivityLayout = null;
    clickableTvBottomButton.setOnClickListener(null);
    clickableTvBottomButton = null;
    clickableTvGet.setOnClickListener(null);
    clickableTvGet = null;
    clickableTopPlayBtLayout.setOnClickListener(null);
    clickableTopPlayBtLayout = null;
    // The eight field-less views are released in the same way, since their listeners also hold the
    // fragment.
    clickableIvDown2.setOnClickListener(null);
    clickableIvDown2 = null;
    clickableIvShare.setOnClickListener(null);
    clickableIvShare = null;
    clickableIvShare2.setOnClickListener(null);
    clickableIvShare2 = null;
    clickableShouCangLayout.setOnClickListener(null);
    clickableShouCangLayout = null;
    clickableIvBack.setOnClickListener(null);
    clickableIvBack = null;
    clickableIvBack2.setOnClickListener(null);
    clickableIvBack2 = null;
    clickableRePlayBt.setOnClickListener(null);
    clickableRePlayBt = null;
    // Each clickable* field is set only in the constructor, so all 23 are non-null when unbind()
    // first runs.
    clickableJoinStudyBt.setOnClickListener(null);
    clickableJoinStudyBt = null;

    // The base unbind runs last, after this class has released everything it bound, mirroring the
    // order in the constructor.
    super.unbind();
  }
}
