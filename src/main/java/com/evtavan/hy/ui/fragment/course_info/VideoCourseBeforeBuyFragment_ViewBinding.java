/*
 * Binds views from a fragment's inflated layout into fields of VideoCourseBeforeBuyFragment, and
 * wires fifteen clickable views to the fragment's single onViewClicked handler. The constructor
 * runs once with the layout's root view. It first lets the base binding bind its own views, then
 * looks up each id, casts it and stores it on the fragment. Clickable views are also kept in
 * private references here. unbind undoes this in reverse: it nulls the fragment's fields, detaches
 * every listener and then lets the base class clear its part. It may be called only once per
 * instance.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd.ShadowLayout;
import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Fragment_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Extends the base status fragment binding, so the views that base binds are handled by the
 * superclass constructor and its unbind; this class adds only the views specific to this fragment.
 */
public class VideoCourseBeforeBuyFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that null to reject a
   * second call.
   */
  private VideoCourseBeforeBuyFragment target;

  /**
   * These references hold every view that received a click listener, so unbind can remove the
   * listeners later. For share, shouCangLayout, back and toTeacherList the fragment keeps no
   * field, so these references are the only handle on those views.
   */
  private View mainTeacherViewRef;
  private View ziXunViewRef;
  private View shixueBtViewRef;
  private View playBtViewRef;
  private View jifenPromiseViewRef;
  private View chatToTeacherViewRef;
  private View coverVideoViewRef;
  private View downViewRef;
  private View goActivityViewRef;
  private View bottomButtonViewRef;
  private View getViewRef;
  private View shareViewRef;
  private View shouCangLayoutViewRef;
  private View backViewRef;
  private View toTeacherListViewRef;

  /**
   * Must be called on the UI thread with the root of the fragment's layout as source. Any lookup
   * of a missing id, or of a view whose class does not match, throws at once, so a layout change
   * that drops or retypes one of these ids makes construction fail.
   */
  @UiThread
  public VideoCourseBeforeBuyFragment_ViewBinding(VideoCourseBeforeBuyFragment target, View source) {
    // The superclass binding runs first, so the base fragment's views are already set before this
    // constructor touches its own fields.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it in one call. The quoted text only
    // names the field in the error message thrown when the view is missing or has the wrong type.
    target.playContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'playContent'", RelativeLayout.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.iv_shou_cang, "field 'ivShouCang'", ImageView.class);
    // One local is reused for each clickable view. It carries the view from lookup through cast,
    // storage in a reference field and listener attachment.
    View view;
    // Clickable views that also back a field take two steps: find the raw view, then cast it. The
    // raw view is still needed for the reference field and setOnClickListener, and the message
    // names both the field and the method so a failure points at both uses.
    view = Utils.findRequiredView(source, R.id.main_teacher_layout, "field 'mainTeacherLayout' and method 'onViewClicked'");
    target.mainTeacherLayout = Utils.castView(view, R.id.main_teacher_layout, "field 'mainTeacherLayout'", LinearLayout.class);
    mainTeacherViewRef = view;
    // Every listener forwards to the same onViewClicked, so the fragment must tell the sources
    // apart by the clicked view's id. Through DebouncingOnClickListener, a tap that arrives while
    // a previous debounced click is still pending is dropped before it reaches doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // v is the view that was clicked, i.e. the same view that was just cast and stored, which
        // is passed through unchanged.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'ziXunLayout' and method 'onViewClicked'");
    target.ziXunLayout = Utils.castView(view, R.id.zixun_layout, "field 'ziXunLayout'", LinearLayout.class);
    ziXunViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tag_shixue = Utils.findRequiredViewAsType(source, R.id.tag_shixue, "field 'tag_shixue'", TextView.class);
    target.tv_free_tag = Utils.findRequiredViewAsType(source, R.id.tv_free_tag, "field 'tv_free_tag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.shixue_bt, "field 'shixue_bt' and method 'onViewClicked'");
    target.shixue_bt = Utils.castView(view, R.id.shixue_bt, "field 'shixue_bt'", LinearLayout.class);
    shixueBtViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_bt_layout, "field 'play_bt_layout' and method 'onViewClicked'");
    target.play_bt_layout = Utils.castView(view, R.id.play_bt_layout, "field 'play_bt_layout'", LinearLayout.class);
    playBtViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_promise_layout, "field 'jifenPromiseLayout' and method 'onViewClicked'");
    target.jifenPromiseLayout = Utils.castView(view, R.id.jifen_promise_layout, "field 'jifenPromiseLayout'", LinearLayout.class);
    jifenPromiseViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Plain display views get no listener, so they need neither a reference field nor a cleanup
    // step in unbind.
    target.jifenDiKouLayout = Utils.findRequiredViewAsType(source, R.id.jifen_dikou_layout, "field 'jifenDiKouLayout'", LinearLayout.class);
    target.diKouMoney = Utils.findRequiredViewAsType(source, R.id.dikou_yuan, "field 'diKouMoney'", TextView.class);
    // The lookup casts to the app's BrandMiddleTextView, so the view with this id in the layout
    // must be that class or a subclass.
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", BrandMiddleTextView.class);
    target.tv_price_high = Utils.findRequiredViewAsType(source, R.id.tv_price_high, "field 'tv_price_high'", TextView.class);
    target.apply_count = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'apply_count'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    target.course_fuwu = Utils.findRequiredViewAsType(source, R.id.course_fuwu, "field 'course_fuwu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_to_teacher, "field 'iv_chat_to_teacher' and method 'onViewClicked'");
    target.iv_chat_to_teacher = Utils.castView(view, R.id.iv_chat_to_teacher, "field 'iv_chat_to_teacher'", ImageView.class);
    chatToTeacherViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_cover_video, "field 'coverVideoBt' and method 'onViewClicked'");
    target.coverVideoBt = Utils.castView(view, R.id.iv_play_cover_video, "field 'coverVideoBt'", ImageView.class);
    coverVideoViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onViewClicked'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    downViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_to_message = Utils.findRequiredViewAsType(source, R.id.ll_to_message, "field 'll_to_message'", LinearLayout.class);
    // tab_line is bound as a plain View with no cast, so any view type in the layout is accepted
    // for this id.
    target.tab_line = Utils.findRequiredView(source, R.id.tab_line, "field 'tab_line'");
    target.mShiXueListView = Utils.findRequiredViewAsType(source, R.id.shixue_list, "field 'mShiXueListView'", ViewGroupListView.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabsLayout'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.normalPriceLayout = Utils.findRequiredViewAsType(source, R.id.rl_price_content, "field 'normalPriceLayout'", LinearLayout.class);
    // The field names differ from the ids here, e.g. miaoShaLayout is looked up by rl_go_kill. The
    // id alone decides which view gets bound.
    target.miaoShaLayout = Utils.findRequiredViewAsType(source, R.id.rl_go_kill, "field 'miaoShaLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_go_activity, "field 'mActivityLayout' and method 'onViewClicked'");
    target.mActivityLayout = Utils.castView(view, R.id.rl_go_activity, "field 'mActivityLayout'", RelativeLayout.class);
    goActivityViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    // tvBottomButton is a LongPressView, but this binding attaches only an ordinary click
    // listener. Clicks on it reach onViewClicked like every other button here.
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    bottomButtonViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    // The id is declared as R.id.ShadowLayout in the layout resources, and the view found under it
    // must be a com.dd ShadowLayout.
    target.mShadowLayout = Utils.findRequiredViewAsType(source, R.id.ShadowLayout, "field 'mShadowLayout'", ShadowLayout.class);
    target.llVideoPackage = Utils.findRequiredViewAsType(source, R.id.ll_video_package, "field 'llVideoPackage'", LinearLayout.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.zheTag = Utils.findRequiredViewAsType(source, R.id.zhe_tag, "field 'zheTag'", TextView.class);
    target.moneyTag = Utils.findRequiredViewAsType(source, R.id.money_tag, "field 'moneyTag'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.tv_juan_title = Utils.findRequiredViewAsType(source, R.id.tv_juan_title, "field 'tv_juan_title'", TextView.class);
    target.tv_juan_time = Utils.findRequiredViewAsType(source, R.id.tv_juan_time, "field 'tv_juan_time'", TextView.class);
    target.tvCoverLeftText = Utils.findRequiredViewAsType(source, R.id.tv_cover_left_text, "field 'tvCoverLeftText'", TextView.class);
    target.ivIconCoverLeft = Utils.findRequiredViewAsType(source, R.id.iv_cover_left, "field 'ivIconCoverLeft'", ImageView.class);
    target.tvCoverRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_cover_text, "field 'tvCoverRightText'", TextView.class);
    target.coverVideoLayout = Utils.findRequiredViewAsType(source, R.id.center_bt_layout, "field 'coverVideoLayout'", LinearLayout.class);
    target.coverRightBtLayout = Utils.findRequiredViewAsType(source, R.id.center_right_bt_layout, "field 'coverRightBtLayout'", LinearLayout.class);
    target.coverLeftBtLayout = Utils.findRequiredViewAsType(source, R.id.center_left_bt_layout, "field 'coverLeftBtLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    getViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShouCangText = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_text, "field 'tvShouCangText'", TextView.class);
    target.rvVideoPackage = Utils.findRequiredViewAsType(source, R.id.rv_video_package, "field 'rvVideoPackage'", RecyclerView.class);
    // divider_evalution and layout_evalution are bound as plain Views, so they can be shown,
    // hidden or measured, but offer no type-specific API without a cast by the fragment.
    target.divider_evalution = Utils.findRequiredView(source, R.id.divider_evalution, "field 'divider_evalution'");
    target.layout_evalution = Utils.findRequiredView(source, R.id.layout_evalution, "field 'layout_evalution'");
    target.course_evalution_rating_bar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'course_evalution_rating_bar'", CourseEvalutionRatingBar.class);
    target.tv_course_evalution = Utils.findRequiredViewAsType(source, R.id.tv_course_evalution, "field 'tv_course_evalution'", TextView.class);
    target.tvHongbaoMsg = Utils.findRequiredViewAsType(source, R.id.tv_hongbao_msg, "field 'tvHongbaoMsg'", TextView.class);
    // mBottomLayout is looked up by coordinator_Layout and must be a CoordinatorLayout.
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'mBottomLayout'", CoordinatorLayout.class);
    // From here on, the views bind only a click handler and no fragment field, so the message
    // names just the method. The view is kept solely in its reference field.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    shareViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.shou_cang_layout, "method 'onViewClicked'");
    shouCangLayoutViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back view's clicks go to the same onViewClicked. Any navigation it triggers is decided
    // there by id, not in this binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_to_teacher_list, "method 'onViewClicked'");
    toTeacherListViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases everything the constructor bound. It must run after the fragment's view is destroyed
   * and only once, since the guard below throws on a second call.
   */
  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled before any clearing. If the first
    // call gets partway and fails, a retry still hits the guard instead of repeating the cleanup.
    VideoCourseBeforeBuyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled, so the fragment keeps no references to views
    // of a destroyed layout. A field added to the constructor needs a matching line here.
    target.playContent = null;
    target.course_name = null;
    target.ivShouCang = null;
    target.mainTeacherLayout = null;
    target.ziXunLayout = null;
    target.tag_shixue = null;
    target.tv_free_tag = null;
    target.shixue_bt = null;
    target.play_bt_layout = null;
    target.jifenPromiseLayout = null;
    target.jifenDiKouLayout = null;
    target.diKouMoney = null;
    target.tv_price = null;
    target.tv_price_high = null;
    target.apply_count = null;
    target.tv_teacher_name = null;
    target.course_fuwu = null;
    target.iv_chat_to_teacher = null;
    target.coverVideoBt = null;
    target.iv_down = null;
    target.ll_to_message = null;
    target.tab_line = null;
    target.mShiXueListView = null;
    target.swipeDownView = null;
    target.tabs = null;
    target.tabsLayout = null;
    target.appbar = null;
    target.llBottomButton = null;
    target.normalPriceLayout = null;
    target.miaoShaLayout = null;
    target.mActivityLayout = null;
    target.title_layout = null;
    target.tvBottomButton = null;
    target.viewpager = null;
    target.ivCover = null;
    target.titleHide = null;
    target.mShadowLayout = null;
    target.llVideoPackage = null;
    target.topLayout = null;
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
    target.rvVideoPackage = null;
    target.divider_evalution = null;
    target.layout_evalution = null;
    target.course_evalution_rating_bar = null;
    target.tv_course_evalution = null;
    target.tvHongbaoMsg = null;
    target.mBottomLayout = null;

    // Each listener is an anonymous class that captures the fragment and this binding. Clearing it
    // on the view stops the view from keeping them reachable, and nulling the reference drops the
    // binding's own hold on the view. All fifteen references were set in the constructor, so none
    // is null here unless construction failed.
    mainTeacherViewRef.setOnClickListener(null);
    mainTeacherViewRef = null;
    ziXunViewRef.setOnClickListener(null);
    ziXunViewRef = null;
    shixueBtViewRef.setOnClickListener(null);
    shixueBtViewRef = null;
    playBtViewRef.setOnClickListener(null);
    playBtViewRef = null;
    jifenPromiseViewRef.setOnClickListener(null);
    jifenPromiseViewRef = null;
    chatToTeacherViewRef.setOnClickListener(null);
    chatToTeacherViewRef = null;
    coverVideoViewRef.setOnClickListener(null);
    coverVideoViewRef = null;
    downViewRef.setOnClickListener(null);
    downViewRef = null;
    goActivityViewRef.setOnClickListener(null);
    goActivityViewRef = null;
    bottomButtonViewRef.setOnClickListener(null);
    bottomButtonViewRef = null;
    getViewRef.setOnClickListener(null);
    getViewRef = null;
    shareViewRef.setOnClickListener(null);
    shareViewRef = null;
    shouCangLayoutViewRef.setOnClickListener(null);
    shouCangLayoutViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    toTeacherListViewRef.setOnClickListener(null);
    toTeacherListViewRef = null;

    // The superclass is cleared last, mirroring the constructor, where it was bound first.
    super.unbind();
  }
}
