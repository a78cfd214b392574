/*
 * Binds the views of a course detail layout into fields of a VideoCourseAfterBuyNewFragment, wires
 * their click handling, and undoes both on unbind. The constructor first lets the base binding
 * attach its own views. It then looks up each view by resource id under the given root and casts
 * it to the field's type. For 17 clickable views it installs a debouncing listener that forwards
 * to target.onViewClicked. Those views are kept in private fields so unbind can detach their
 * listeners after clearing the fragment's fields, and then the base binding clears its own. The
 * binding expects one constructor call followed by at most one unbind.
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
import com.evtavan.hy.customview.FlexAlphaView;
import com.evtavan.hy.customview.FlexHeightView;
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.TopTabClickView;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Extends the base binding so the base's views are bound and released together with these; both
 * the constructor and unbind chain to super.
 */
public class VideoCourseAfterBuyNewFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * The fragment whose fields are filled. It is set once in the constructor and nulled at the
   * start of unbind, which is how a second unbind is detected.
   */
  private VideoCourseAfterBuyNewFragment target;

  /**
   * Each field below holds a view that received a click listener, so unbind can remove it. Seven
   * of them, ivDown2View through btHomeworkMoreView, have no matching fragment field and are
   * reachable only here.
   */
  private View mainTeacherLayoutView;
  private View ziXunLayoutView;
  private View shixueBtView;
  private View playBtLayoutView;
  private View ivDownView;
  private View tvBottomButtonView;
  private View reRePlayBtView;
  private View joinStudyBtView;
  private View topPlayBtLayoutView;
  private View lastWatchLayoutView;
  private View ivDown2View;
  private View ivShareView;
  private View ivShare2View;
  private View shouCangLayoutView;
  private View ivBackView;
  private View ivBack2View;
  private View btHomeworkMoreView;

  /**
   * Must run on the main thread, because it reads and changes views; source is the root view that
   * every id below is searched under.
   */
  @UiThread
  public VideoCourseAfterBuyNewFragment_ViewBinding(VideoCourseAfterBuyNewFragment target,
      View source) {
    // Runs before any lookup here, so the base's fields on the fragment are already bound when
    // these start; if the base throws, this class touches nothing.
    super(target, source);

    // Stored before any lookup. The click listeners below capture the constructor parameter rather
    // than this field, so they keep the fragment reachable until unbind detaches them.
    this.target = target;

    // Utils.findRequiredViewAsType throws IllegalStateException when the id is absent or the view
    // is not of the requested class. The quoted field description goes into that message, so a
    // layout change surfaces here at bind time rather than as a null later.
    target.playContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'playContent'", RelativeLayout.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.iv_shou_cang, "field 'ivShouCang'", ImageView.class);
    // Reused for each clickable view. It must be copied into its tracking field before the next
    // findRequiredView overwrites it, or that view's listener could not be removed in unbind.
    View view;
    // Lookup and cast are split here because the raw view is needed both for the fragment field
    // and for the listener; the description names the field and the click method that depend on
    // this id.
    view = Utils.findRequiredView(source, R.id.main_teacher_layout, "field 'mainTeacherLayout' and method 'onViewClicked'");
    target.mainTeacherLayout = Utils.castView(view, R.id.main_teacher_layout, "field 'mainTeacherLayout'", LinearLayout.class);
    mainTeacherLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has run the
    // re-enable step posted by the previous one, and passes the rest to doClick. Every clickable
    // view here gets its own instance.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All 17 listeners call this one method with the clicked view, so the view passed in is
        // what distinguishes the sources.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zixun_layout, "field 'ziXunLayout' and method 'onViewClicked'");
    target.ziXunLayout = Utils.castView(view, R.id.zixun_layout, "field 'ziXunLayout'", LinearLayout.class);
    ziXunLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shixue_bt, "field 'shixue_bt' and method 'onViewClicked'");
    target.shixue_bt = Utils.castView(view, R.id.shixue_bt, "field 'shixue_bt'", LinearLayout.class);
    shixueBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.play_bt_layout, "field 'play_bt_layout' and method 'onViewClicked'");
    target.play_bt_layout = Utils.castView(view, R.id.play_bt_layout, "field 'play_bt_layout'", LinearLayout.class);
    playBtLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field bindings with no listener need no tracking field; unbind only nulls them on the
    // fragment.
    target.play_text = Utils.findRequiredViewAsType(source, R.id.play_text, "field 'play_text'", TextView.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'iv_down' and method 'onViewClicked'");
    target.iv_down = Utils.castView(view, R.id.iv_down, "field 'iv_down'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View with no cast, so any view type under this id is accepted. The field
    // name differs from the id, so search by R.id.out_down_layout when tracing it.
    target.out_down_layout_2 = Utils.findRequiredView(source, R.id.out_down_layout, "field 'out_down_layout_2'");
    target.mZuoYeLayout = Utils.findRequiredView(source, R.id.zuoye_layout, "field 'mZuoYeLayout'");
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rv_home_work, "field 'rvHomeWork'", RecyclerView.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TopTabClickView.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabsLayout'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    // Cast to the custom LongPressView, so the view under this id in the layout must be that class
    // or a subclass, or binding throws.
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.re_play_bt, "field 'mRePlayBt' and method 'onViewClicked'");
    target.mRePlayBt = Utils.castView(view, R.id.re_play_bt, "field 'mRePlayBt'", LinearLayout.class);
    // The tracking field is reRePlayBtView, whose name does not follow the fragment field
    // mRePlayBt, so match the two by this assignment when editing.
    reRePlayBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.join_study_bt, "field 'mJoinStudyBt' and method 'onViewClicked'");
    target.mJoinStudyBt = Utils.castView(view, R.id.join_study_bt, "field 'mJoinStudyBt'", LinearLayout.class);
    joinStudyBtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShouCangText = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_text, "field 'tvShouCangText'", TextView.class);
    // Bound with the custom CourseEvalutionRatingBar type; the layout must use that class under
    // this id.
    target.course_evalution_rating_bar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'course_evalution_rating_bar'", CourseEvalutionRatingBar.class);
    target.tv_course_evalution = Utils.findRequiredViewAsType(source, R.id.tv_course_evalution, "field 'tv_course_evalution'", TextView.class);
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_main_contain_layout, "field 'mBottomLayout'", FrameLayout.class);
    target.mTopFixedLayout = Utils.findRequiredViewAsType(source, R.id.fixed_layout, "field 'mTopFixedLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.top_play_bt_layout, "field 'mTopPlayBtLayout' and method 'onViewClicked'");
    target.mTopPlayBtLayout = Utils.castView(view, R.id.top_play_bt_layout, "field 'mTopPlayBtLayout'", LinearLayout.class);
    topPlayBtLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopPlayBtDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_play_bt, "field 'mTopPlayBtDesc'", TextView.class);
    // Two FlexHeightView fields here and four FlexAlphaView fields below are bound with their
    // custom types, so replacing any of them in the layout with a stock view breaks binding.
    target.mFixedMarinView = Utils.findRequiredViewAsType(source, R.id.fixed_margin_view, "field 'mFixedMarinView'", FlexHeightView.class);
    target.mTopGrayExpand = Utils.findRequiredViewAsType(source, R.id.top_gray_expand, "field 'mTopGrayExpand'", FlexHeightView.class);
    target.mTitleOutLayout = Utils.findRequiredViewAsType(source, R.id.title_out_player_layout, "field 'mTitleOutLayout'", RelativeLayout.class);
    target.mOutTitleBg = Utils.findRequiredViewAsType(source, R.id.out_title_bg, "field 'mOutTitleBg'", FlexAlphaView.class);
    target.down2Bg = Utils.findRequiredViewAsType(source, R.id.iv_down_2_bg, "field 'down2Bg'", FlexAlphaView.class);
    target.share2Bg = Utils.findRequiredViewAsType(source, R.id.iv_share_2_bg, "field 'share2Bg'", FlexAlphaView.class);
    target.back2Bg = Utils.findRequiredViewAsType(source, R.id.iv_back_2_bg, "field 'back2Bg'", FlexAlphaView.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.myScrollView = Utils.findRequiredViewAsType(source, R.id.my_scroll_view, "field 'myScrollView'", NestedScrollView.class);
    // Another plain View whose field name differs from its id, top_bg_shadow.
    target.tabBottomLine = Utils.findRequiredView(source, R.id.top_bg_shadow, "field 'tabBottomLine'");
    target.mTopScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_layout, "field 'mTopScrollLayout'", FrameLayout.class);
    target.mTopBasicLayout = Utils.findRequiredViewAsType(source, R.id.top_basic_layout, "field 'mTopBasicLayout'", LinearLayout.class);
    target.tv_chapter_title = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tv_chapter_title'", TextView.class);
    target.lastPlayiv = Utils.findRequiredViewAsType(source, R.id.last_play_iv_style, "field 'lastPlayiv'", ImageView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    // lastWatchLivngLayout and lastWatchTimeLayout map to rl_live_tag and rl_state_content; these
    // ids do not echo the field names.
    target.lastWatchLivngLayout = Utils.findRequiredViewAsType(source, R.id.rl_live_tag, "field 'lastWatchLivngLayout'", RelativeLayout.class);
    target.lastWatchTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_state_content, "field 'lastWatchTimeLayout'", RelativeLayout.class);
    // The last clickable view that also fills a fragment field. After the four container lookups
    // below, the remaining clickable views are click-only.
    view = Utils.findRequiredView(source, R.id.last_watch_layout, "field 'last_watch_layout' and method 'onViewClicked'");
    target.last_watch_layout = Utils.castView(view, R.id.last_watch_layout, "field 'last_watch_layout'", LinearLayout.class);
    lastWatchLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMuLuRecycle = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'mMuLuRecycle'", RecyclerView.class);
    target.mSubDetailContentView = Utils.findRequiredViewAsType(source, R.id.detail_content_layout, "field 'mSubDetailContentView'", LinearLayout.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mMuLuLayout = Utils.findRequiredViewAsType(source, R.id.detail_mulu_layout, "field 'mMuLuLayout'", LinearLayout.class);
    // From here on each description names only the method. The fragment has no field for these
    // views, so each view lives only in this class's tracking field.
    view = Utils.findRequiredView(source, R.id.iv_down_2, "method 'onViewClicked'");
    ivDown2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share_2, "method 'onViewClicked'");
    ivShare2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shou_cang_layout, "method 'onViewClicked'");
    shouCangLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back_2, "method 'onViewClicked'");
    ivBack2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last clickable view. The tracking fields declared above and the detach steps in unbind
    // must stay in step with this list; a view left out of unbind keeps its listener and, through
    // it, the fragment.
    view = Utils.findRequiredView(source, R.id.bt_homework_more, "method 'onViewClicked'");
    btHomeworkMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set, in three steps: fragment fields, then click
   * listeners, then the base binding's views.
   */
  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared first while the fragment's fields are still
    // reached through the local.
    VideoCourseAfterBuyNewFragment target = this.target;
    // A second call finds the field null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the fragment's references to the views even if the fragment
    // instance itself lives on.
    target.playContent = null;
    target.course_name = null;
    target.ivShouCang = null;
    target.mainTeacherLayout = null;
    target.ziXunLayout = null;
    target.shixue_bt = null;
    target.play_bt_layout = null;
    target.play_text = null;
    target.tv_teacher_name = null;
    target.iv_down = null;
    target.out_down_layout_2 = null;
    target.mZuoYeLayout = null;
    target.rvHomeWork = null;
    target.swipeDownView = null;
    target.tabs = null;
    target.tabsLayout = null;
    target.appbar = null;
    target.llBottomButton = null;
    target.tvBottomButton = null;
    target.ivCover = null;
    target.titleHide = null;
    target.mRePlayBt = null;
    target.mJoinStudyBt = null;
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
    target.tabBottomLine = null;
    target.mTopScrollLayout = null;
    target.mTopBasicLayout = null;
    target.tv_chapter_title = null;
    target.lastPlayiv = null;
    target.tv_video_time = null;
    target.lastWatchLivngLayout = null;
    target.lastWatchTimeLayout = null;
    target.last_watch_layout = null;
    target.mMuLuRecycle = null;
    target.mSubDetailContentView = null;
    target.mRecommendLayout = null;
    target.mMuLuLayout = null;

    // Removing each listener matters beyond nulling the field. The anonymous listener holds the
    // fragment, so a view that outlives the binding would otherwise keep the fragment alive and
    // could still call onViewClicked.
    mainTeacherLayoutView.setOnClickListener(null);
    mainTeacherLayoutView = null;
    ziXunLayoutView.setOnClickListener(null);
    ziXunLayoutView = null;
    shixueBtView.setOnClickListener(null);
    shixueBtView = null;
    playBtLayoutView.setOnClickListener(null);
    playBtLayoutView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    reRePlayBtView.setOnClickListener(null);
    reRePlayBtView = null;
    joinStudyBtView.setOnClickListener(null);
    joinStudyBtView = null;
    topPlayBtLayoutView.setOnClickListener(null);
    topPlayBtLayoutView = null;
    lastWatchLayoutView.setOnClickListener(null);
    lastWatchLayoutView = null;
    ivDown2View.setOnClickListener(null);
    ivDown2View = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivShare2View.setOnClickListener(null);
    ivShare2View = null;
    shouCangLayoutView.setOnClickListener(null);
    shouCangLayoutView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivBack2View.setOnClickListener(null);
    ivBack2View = null;
    btHomeworkMoreView.setOnClickListener(null);
    btHomeworkMoreView = null;

    // The base binding is released only after this class has cleared its own fields and listeners,
    // the reverse of the constructor, which bound the base first.
    super.unbind();
  }
}
