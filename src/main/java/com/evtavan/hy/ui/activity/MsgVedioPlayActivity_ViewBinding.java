/*
 * Binds MsgVedioPlayActivity's video view, title, click area and play icon from its layout, and
 * clears those fields on unbind. It attaches no listeners, because the activity sets its own in
 * onCreate.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.evtavan.hy.R;

public class MsgVedioPlayActivity_ViewBinding implements Unbinder {
  private MsgVedioPlayActivity target;

  @UiThread
  public MsgVedioPlayActivity_ViewBinding(MsgVedioPlayActivity target) {
    // Searches the whole window, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgVedioPlayActivity_ViewBinding(MsgVedioPlayActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view has
    // another type.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // clickView is bound as a plain View, so any view type in the layout is accepted.
    target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
    target.playIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'playIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgVedioPlayActivity target = this.target;
    // The first unbind nulls the target, so any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.tvTitle = null;
    target.clickView = null;
    target.playIcon = null;
  }
}
