/*
 * Binds ChatRoomNewActivity's view fields to views found by id under a root view, and clears them
 * again on unbind. The constructor first lets BaseActivity_ViewBinding bind the base fields and
 * then fills this activity's fields. unbind reverses that order: it nulls these fields before
 * calling super.unbind.
 */
package com.evtavan.hy.player.chatroom.new_ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class ChatRoomNewActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null to mark that the bindings are gone.
   */
  private ChatRoomNewActivity target;

  @UiThread
  public ChatRoomNewActivity_ViewBinding(ChatRoomNewActivity target) {
    // Uses the window's decor view as the root, so the lookup searches the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRoomNewActivity_ViewBinding(ChatRoomNewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Optional lookups leave a field null when the id is absent from the layout, so the activity
    // must null-check these fields. The quoted string names the field in the error raised when the
    // found view has another type.
    target.mViewPager = Utils.findOptionalViewAsType(source, R.id.chat_room_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTopToolBarLayout = Utils.findOptionalViewAsType(source, R.id.top_toolbar_layout, "field 'mTopToolBarLayout'", FrameLayout.class);
    target.mOnlyClickLayout = Utils.findOptionalViewAsType(source, R.id.only_click_layout, "field 'mOnlyClickLayout'", FrameLayout.class);
    target.settingLayout = Utils.findOptionalViewAsType(source, R.id.setting_layout, "field 'settingLayout'", RelativeLayout.class);
    target.mNoticeLayout = Utils.findOptionalViewAsType(source, R.id.notice_layout, "field 'mNoticeLayout'", RelativeLayout.class);
    target.rl_get_ziliao = Utils.findOptionalViewAsType(source, R.id.rl_get_ziliao, "field 'rl_get_ziliao'", LinearLayout.class);
    target.mNoticeText = Utils.findOptionalViewAsType(source, R.id.tv_notice_new_tip, "field 'mNoticeText'", TextView.class);
    target.mNoticeBt = Utils.findOptionalViewAsType(source, R.id.notice_bt, "field 'mNoticeBt'", LinearLayout.class);
    target.ivFull = Utils.findOptionalViewAsType(source, R.id.iv_fullscreen, "field 'ivFull'", ImageView.class);
    target.rlFullScreenLayout = Utils.findOptionalViewAsType(source, R.id.full_screen_layout, "field 'rlFullScreenLayout'", RelativeLayout.class);
    target.mOnlinePeople = Utils.findOptionalViewAsType(source, R.id.tv_online_people, "field 'mOnlinePeople'", TextView.class);
    target.mFirstLayout = Utils.findOptionalViewAsType(source, R.id.first_layout, "field 'mFirstLayout'", FrameLayout.class);
    target.rlBackLayout = Utils.findOptionalViewAsType(source, R.id.back_layout, "field 'rlBackLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ChatRoomNewActivity target = this.target;
    // A second unbind fails fast instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.mViewPager = null;
    target.mTopToolBarLayout = null;
    target.mOnlyClickLayout = null;
    target.settingLayout = null;
    target.mNoticeLayout = null;
    target.rl_get_ziliao = null;
    target.mNoticeText = null;
    target.mNoticeBt = null;
    target.ivFull = null;
    target.rlFullScreenLayout = null;
    target.mOnlinePeople = null;
    target.mFirstLayout = null;
    target.rlBackLayout = null;

    super.unbind();
  }
}
