/*
 * Binds NewPersonFeeFightActivity's views with ButterKnife. The constructor finds each id under
 * the source view, casts it to the declared type and stores it in the activity's fields. It also
 * hooks three views to the activity's single onClick. unbind nulls every field it set and detaches
 * those listeners, then lets the base binding clear its part; the base class's views are bound
 * first by super.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ViewGroupListView;
import com.evtavan.hy.ui.ActionCountdownView;

public class NewPersonFeeFightActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewPersonFeeFightActivity target;

  /**
   * This and the two fields below keep the clicked views so unbind can remove their listeners
   * after the activity's fields are cleared.
   */
  private View allowTuiSongClickTarget;

  private View ivActionBgClickTarget;

  private View activityDescBtClickTarget;

  @UiThread
  public NewPersonFeeFightActivity_ViewBinding(NewPersonFeeFightActivity target) {
    // Defaults the root to the window's decor view, so the content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPersonFeeFightActivity_ViewBinding(final NewPersonFeeFightActivity target,
      View source) {
    // BaseActivity_ViewBinding binds the base activity's views before this class binds its own.
    super(target, source);

    this.target = target;

    // One local is reused for each view that needs both a field and a click listener.
    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the given
    // class; the quoted text names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.lv_chapter, "field 'mRecyclerView'", RecyclerView.class);
    target.llCourseView = Utils.findRequiredViewAsType(source, R.id.ll_course_view, "field 'llCourseView'", LinearLayout.class);
    target.llChapterContent = Utils.findRequiredViewAsType(source, R.id.ll_chapter_content, "field 'llChapterContent'", LinearLayout.class);
    target.mCourseList = Utils.findRequiredViewAsType(source, R.id.course_list, "field 'mCourseList'", ViewGroupListView.class);
    target.ivEightDay = Utils.findRequiredViewAsType(source, R.id.eight_item, "field 'ivEightDay'", ImageView.class);
    target.activityBt = Utils.findRequiredViewAsType(source, R.id.activity_bt, "field 'activityBt'", TextView.class);
    // Bound as a plain View, so no cast is applied.
    target.activityBtLayout = Utils.findRequiredView(source, R.id.activity_bt_layout, "field 'activityBtLayout'");
    target.activityTopTitle = Utils.findRequiredViewAsType(source, R.id.activity_title, "field 'activityTopTitle'", ImageView.class);
    target.activityApplyCount = Utils.findRequiredViewAsType(source, R.id.activity_apply_count, "field 'activityApplyCount'", TextView.class);
    target.activityDesc = Utils.findRequiredViewAsType(source, R.id.activity_desc, "field 'activityDesc'", TextView.class);
    // Looked up once, then cast into the field and given the listener, so the field and the click
    // target are the same view.
    view = Utils.findRequiredView(source, R.id.allow_tuisong, "field 'allowTuiSong' and method 'onClick'");
    target.allowTuiSong = Utils.castView(view, R.id.allow_tuisong, "field 'allowTuiSong'", LinearLayout.class);
    allowTuiSongClickTarget = view;
    // All three listeners call the same onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_action_bg, "field 'ivActionBg' and method 'onClick'");
    target.ivActionBg = Utils.castView(view, R.id.iv_action_bg, "field 'ivActionBg'", ImageView.class);
    ivActionBgClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Also a plain View with no cast.
    target.botomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'botomLayout'");
    // count_down must be an ActionCountdownView in the layout, or binding fails here.
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", ActionCountdownView.class);
    target.day1 = Utils.findRequiredViewAsType(source, R.id.day1, "field 'day1'", TextView.class);
    target.day3 = Utils.findRequiredViewAsType(source, R.id.day3, "field 'day3'", TextView.class);
    target.day5 = Utils.findRequiredViewAsType(source, R.id.day5, "field 'day5'", TextView.class);
    target.day7 = Utils.findRequiredViewAsType(source, R.id.day7, "field 'day7'", TextView.class);
    target.ivProgress1 = Utils.findRequiredViewAsType(source, R.id.iv_progress1, "field 'ivProgress1'", ImageView.class);
    target.ivProgress2 = Utils.findRequiredViewAsType(source, R.id.iv_progress2, "field 'ivProgress2'", ImageView.class);
    target.ivNotice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'ivNotice'", ImageView.class);
    target.ivProgress3 = Utils.findRequiredViewAsType(source, R.id.iv_progress3, "field 'ivProgress3'", ImageView.class);
    target.ivProgress4 = Utils.findRequiredViewAsType(source, R.id.iv_progress4, "field 'ivProgress4'", ImageView.class);
    target.ivProgress5 = Utils.findRequiredViewAsType(source, R.id.iv_progress5, "field 'ivProgress5'", ImageView.class);
    target.ivProgress6 = Utils.findRequiredViewAsType(source, R.id.iv_progress6, "field 'ivProgress6'", ImageView.class);
    target.ivProgress7 = Utils.findRequiredViewAsType(source, R.id.iv_progress7, "field 'ivProgress7'", ImageView.class);
    // Third clickable view, wired like the first two.
    view = Utils.findRequiredView(source, R.id.activity_desc_bt, "field 'activityDescBt' and method 'onClick'");
    target.activityDescBt = Utils.castView(view, R.id.activity_desc_bt, "field 'activityDescBt'", TextView.class);
    activityDescBtClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBTopView = Utils.findRequiredViewAsType(source, R.id.ll_b_top_view, "field 'llBTopView'", LinearLayout.class);
    target.ivATopView = Utils.findRequiredView(source, R.id.iv_a_top_view, "field 'ivATopView'");
    target.tvADesc = Utils.findRequiredViewAsType(source, R.id.tv_a_desc, "field 'tvADesc'", TextView.class);
    target.tvJoinNum = Utils.findRequiredViewAsType(source, R.id.tv_join_num, "field 'tvJoinNum'", TextView.class);
    target.llBNumView = Utils.findRequiredViewAsType(source, R.id.ll_b_num_view, "field 'llBNumView'", LinearLayout.class);
    target.rlProgress = Utils.findRequiredViewAsType(source, R.id.rl_progress, "field 'rlProgress'", RelativeLayout.class);
    // Last lookup; any missing id above stops the constructor before this point.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mian_scroll, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    NewPersonFeeFightActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped first; the local copy is used for the resets below.
    this.target = null;

    // Every bound field is reset to null, so the activity keeps no view references after unbind.
    target.mRecyclerView = null;
    target.llCourseView = null;
    target.llChapterContent = null;
    target.mCourseList = null;
    target.ivEightDay = null;
    target.activityBt = null;
    target.activityBtLayout = null;
    target.activityTopTitle = null;
    target.activityApplyCount = null;
    target.activityDesc = null;
    target.allowTuiSong = null;
    target.ivActionBg = null;
    target.botomLayout = null;
    target.countDown = null;
    target.day1 = null;
    target.day3 = null;
    target.day5 = null;
    target.day7 = null;
    target.ivProgress1 = null;
    target.ivProgress2 = null;
    target.ivNotice = null;
    target.ivProgress3 = null;
    target.ivProgress4 = null;
    target.ivProgress5 = null;
    target.ivProgress6 = null;
    target.ivProgress7 = null;
    target.activityDescBt = null;
    target.llBTopView = null;
    target.ivATopView = null;
    target.tvADesc = null;
    target.tvJoinNum = null;
    target.llBNumView = null;
    target.rlProgress = null;
    target.mScrollView = null;

    // Listeners are removed from the kept views, since the activity's fields no longer point to
    // them.
    allowTuiSongClickTarget.setOnClickListener(null);
    allowTuiSongClickTarget = null;
    ivActionBgClickTarget.setOnClickListener(null);
    ivActionBgClickTarget = null;
    activityDescBtClickTarget.setOnClickListener(null);
    activityDescBtClickTarget = null;

    // The base binding clears its own fields last.
    super.unbind();
  }
}
