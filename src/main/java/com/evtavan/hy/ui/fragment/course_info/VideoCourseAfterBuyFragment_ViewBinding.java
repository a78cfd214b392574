/*
 * Binds the fragment's layout views to its fields and wires eleven click targets to a single
 * handler, using ButterKnife helpers. The constructor looks up each view in source by resource id,
 * casts it to the field's declared type and stores it on target. Views with click handling are
 * also kept in private fields so their listeners can be removed later. unbind reverses this: it
 * detaches target, nulls each view field it set, clears each stored listener and then defers to
 * the base binding. The base constructor runs first and the base unbind runs last, so the parent's
 * bindings enclose this class's own.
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
import com.evtavan.hy.customview.LongPressView;
import com.evtavan.hy.customview.scollTab.MagicIndicator;
import com.evtavan.hy.polyv.widget.CourseEvalutionRatingBar;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds onto the fragment from construction until unbind. A null target marks the binding as
 * already released.
 */
public class VideoCourseAfterBuyFragment_ViewBinding extends BaseStatus2Fragment_ViewBinding {
  /**
   * Set once in the constructor and cleared at the start of unbind. unbind reads its null state to
   * detect a repeated call.
   */
  private VideoCourseAfterBuyFragment target;

  /**
   * These views each received a click listener and are kept only so unbind can detach it. Each is
   * assigned once in the constructor and nulled once in unbind.
   */
  private View lastWatchLayoutView;
  private View ivChatToTeacherView;
  private View tvBottomButtonView;
  private View ivDownView;
  private View mainTeacherLayoutView;
  private View ziXunLayoutView;
  private View ivShareView;
  private View ivPlayView;
  private View ivBackView;
  private View ivToTeacherListView;
  private View shouCangLayoutView;

  /**
   * Must run on the main thread because it touches views. If source lacks any of these ids, or
   * holds a view of another class at one of them, the lookup throws with the quoted field
   * description. The layout therefore has to contain every id used below.
   */
  @UiThread
  public VideoCourseAfterBuyFragment_ViewBinding(final VideoCourseAfterBuyFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Reused for every clickable lookup. It holds the raw view so that one instance can be cast
    // into the target field, remembered for unbind and given a listener.
    View view;
    target.playContent = Utils.findRequiredViewAsType(source, R.id.rl_play_content, "field 'playContent'", RelativeLayout.class);
    target.playFrame = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'playFrame'", FrameLayout.class);
    target.course_name = Utils.findRequiredViewAsType(source, R.id.course_name, "field 'course_name'", TextView.class);
    target.apply_count = Utils.findRequiredViewAsType(source, R.id.apply_count, "field 'apply_count'", TextView.class);
    target.tv_chapter_title = Utils.findRequiredViewAsType(source, R.id.tv_chapter_title, "field 'tv_chapter_title'", TextView.class);
    target.tv_video_time = Utils.findRequiredViewAsType(source, R.id.tv_video_time, "field 'tv_video_time'", TextView.class);
    target.lastWatchLivngLayout = Utils.findRequiredViewAsType(source, R.id.rl_live_tag, "field 'lastWatchLivngLayout'", RelativeLayout.class);
    target.lastWatchTimeLayout = Utils.findRequiredViewAsType(source, R.id.rl_state_content, "field 'lastWatchTimeLayout'", RelativeLayout.class);
    // The description names both the field and the handler, so a lookup failure reports every use
    // of this id.
    view = Utils.findRequiredView(source, R.id.last_watch_layout, "field 'last_watch_layout' and method 'onViewClicked'");
    target.last_watch_layout = Utils.castView(view, R.id.last_watch_layout, "field 'last_watch_layout'", ShadowLayout.class);
    lastWatchLayoutView = view;
    // Every listener here forwards to the same onViewClicked, which has to tell the views apart by
    // their ids. The debouncing base ignores a click that arrives before the re-enable step,
    // posted after the previous click, has run. A fast double tap therefore invokes the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.last_watch_layout_only = Utils.findRequiredViewAsType(source, R.id.last_watch_layout_only, "field 'last_watch_layout_only'", RelativeLayout.class);
    target.tv_teacher_name = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tv_teacher_name'", TextView.class);
    // Bound as a plain View, so no class check is made for this id, unlike the typed lookups
    // around it.
    target.tab_line = Utils.findRequiredView(source, R.id.tab_line, "field 'tab_line'");
    target.rvHomeWork = Utils.findRequiredViewAsType(source, R.id.rv_home_work, "field 'rvHomeWork'", RecyclerView.class);
    target.course_fuwu = Utils.findRequiredViewAsType(source, R.id.course_fuwu, "field 'course_fuwu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_chat_to_teacher, "field 'iv_chat_to_teacher' and method 'onViewClicked'");
    target.iv_chat_to_teacher = Utils.castView(view, R.id.iv_chat_to_teacher, "field 'iv_chat_to_teacher'", ImageView.class);
    ivChatToTeacherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_to_message = Utils.findRequiredViewAsType(source, R.id.ll_to_message, "field 'll_to_message'", LinearLayout.class);
    target.swipeDownView = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'swipeDownView'", SwipeRefreshLayout.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.tabsLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabsLayout'", FrameLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.llBottomButton = Utils.findRequiredViewAsType(source, R.id.ll_bottom_button, "field 'llBottomButton'", LinearLayout.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_button, "field 'tvBottomButton' and method 'onViewClicked'");
    // The cast throws if the layout places a class other than LongPressView at this id.
    target.tvBottomButton = Utils.castView(view, R.id.tv_bottom_button, "field 'tvBottomButton'", LongPressView.class);
    tvBottomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.titleHide = Utils.findRequiredViewAsType(source, R.id.rl_title_hide, "field 'titleHide'", RelativeLayout.class);
    target.llVideoPackage = Utils.findRequiredViewAsType(source, R.id.ll_video_package, "field 'llVideoPackage'", LinearLayout.class);
    target.rvVideoPackage = Utils.findRequiredViewAsType(source, R.id.rv_video_package, "field 'rvVideoPackage'", RecyclerView.class);
    target.divider_evalution = Utils.findRequiredView(source, R.id.divider_evalution, "field 'divider_evalution'");
    target.layout_evalution = Utils.findRequiredView(source, R.id.layout_evalution, "field 'layout_evalution'");
    target.course_evalution_rating_bar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'course_evalution_rating_bar'", CourseEvalutionRatingBar.class);
    target.tv_course_evalution = Utils.findRequiredViewAsType(source, R.id.tv_course_evalution, "field 'tv_course_evalution'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_down, "field 'ivDown' and method 'onViewClicked'");
    target.ivDown = Utils.castView(view, R.id.iv_down, "field 'ivDown'", ImageView.class);
    ivDownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_Layout, "field 'mBottomLayout'", CoordinatorLayout.class);
    target.ivShouCang = Utils.findRequiredViewAsType(source, R.id.iv_shou_cang, "field 'ivShouCang'", ImageView.class);
    target.tvShouCangText = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_text, "field 'tvShouCangText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.main_teacher_layout, "field 'mainTeacherLayout' and method 'onViewClicked'");
    target.mainTeacherLayout = Utils.castView(view, R.id.main_teacher_layout, "field 'mainTeacherLayout'", LinearLayout.class);
    mainTeacherLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
    // The remaining five views get a listener but no field on target. The fragment can react to
    // their clicks but cannot reach them directly; the private fields exist only so unbind can
    // detach the listeners.
    view = Utils.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play, "method 'onViewClicked'");
    ivPlayView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_to_teacher_list, "method 'onViewClicked'");
    ivToTeacherListView = view;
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
  }

  @Override
  public void unbind() {
    VideoCourseAfterBuyFragment target = this.target;
    // A second unbind stops here instead of working on fields and listeners that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other reset, so that any later call, even one made partway through this
    // method, fails the check above.
    this.target = null;

    // Dropping the fragment's references lets the old view hierarchy be collected while the
    // fragment itself may live on. After this point, code in the fragment that reads these fields
    // sees null.
    target.playContent = null;
    target.playFrame = null;
    target.course_name = null;
    target.apply_count = null;
    target.tv_chapter_title = null;
    target.tv_video_time = null;
    target.lastWatchLivngLayout = null;
    target.lastWatchTimeLayout = null;
    target.last_watch_layout = null;
    target.last_watch_layout_only = null;
    target.tv_teacher_name = null;
    target.tab_line = null;
    target.rvHomeWork = null;
    target.course_fuwu = null;
    target.iv_chat_to_teacher = null;
    target.ll_to_message = null;
    target.swipeDownView = null;
    target.tabs = null;
    target.tabsLayout = null;
    target.appbar = null;
    target.llBottomButton = null;
    target.title_layout = null;
    target.tvBottomButton = null;
    target.viewpager = null;
    target.ivCover = null;
    target.titleHide = null;
    target.llVideoPackage = null;
    target.rvVideoPackage = null;
    target.divider_evalution = null;
    target.layout_evalution = null;
    target.course_evalution_rating_bar = null;
    target.tv_course_evalution = null;
    target.ivDown = null;
    target.mBottomLayout = null;
    target.ivShouCang = null;
    target.tvShouCangText = null;
    target.mainTeacherLayout = null;
    target.ziXunLayout = null;

    // The listeners are detached, not just forgotten, because each anonymous listener captures
    // target. Left in place, they would keep the fragment reachable from views that may still be
    // referenced elsewhere. Each view field here is non-null at this point because the constructor
    // either assigned it or threw.
    lastWatchLayoutView.setOnClickListener(null);
    lastWatchLayoutView = null;
    ivChatToTeacherView.setOnClickListener(null);
    ivChatToTeacherView = null;
    tvBottomButtonView.setOnClickListener(null);
    tvBottomButtonView = null;
    ivDownView.setOnClickListener(null);
    ivDownView = null;
    mainTeacherLayoutView.setOnClickListener(null);
    mainTeacherLayoutView = null;
    ziXunLayoutView.setOnClickListener(null);
    ziXunLayoutView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivPlayView.setOnClickListener(null);
    ivPlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivToTeacherListView.setOnClickListener(null);
    ivToTeacherListView = null;
    shouCangLayoutView.setOnClickListener(null);
    shouCangLayoutView = null;

    // The base bindings are released last, mirroring the constructor, where they were set up
    // before any lookup in this class.
    super.unbind();
  }
}
