/*
 * Connects AdvertiseActivity's annotated view fields to views in its layout and clears them again.
 * By default the views are looked up under the activity's window decor view. unbind nulls each
 * field and refuses a second call.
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

public class AdvertiseActivity_ViewBinding implements Unbinder {
  private AdvertiseActivity target;

  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required and typed. clickView is assigned as a plain View, with no cast.
   */
  @UiThread
  public AdvertiseActivity_ViewBinding(AdvertiseActivity target, View source) {
    this.target = target;

    target.ivAvd = Utils.findRequiredViewAsType(source, R.id.iv_avdtise, "field 'ivAvd'", ImageView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.polyv_video_view, "field 'videoView'", PolyvVideoView.class);
    target.ivIrror = Utils.findRequiredViewAsType(source, R.id.advertise_irror, "field 'ivIrror'", ImageView.class);
    target.tvSkip = Utils.findRequiredViewAsType(source, R.id.skip_tv, "field 'tvSkip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.clickView = Utils.findRequiredView(source, R.id.click_view, "field 'clickView'");
  }

  /**
   * Throws if the bindings were already cleared; target is nulled before the fields so the check
   * catches any later call.
   */
  @Override
  @CallSuper
  public void unbind() {
    AdvertiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvd = null;
    target.videoView = null;
    target.ivIrror = null;
    target.tvSkip = null;
    target.tvTitle = null;
    target.clickView = null;
  }
}
