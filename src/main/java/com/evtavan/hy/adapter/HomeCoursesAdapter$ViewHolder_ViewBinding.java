/*
 * Connects the ten annotated view fields of the course card holder to views found by id in the
 * item view, and sets them back to null on unbind.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class HomeCoursesAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeCoursesAdapter.ViewHolder target;

  @UiThread
  public HomeCoursesAdapter$ViewHolder_ViewBinding(HomeCoursesAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another type; the quoted field name
    // is used in that error message.
    target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tv_activity, "field 'tvActivity'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardView'", LinearLayout.class);
    target.tvNextChapterTime = Utils.findRequiredViewAsType(source, R.id.tv_next_chapter_time, "field 'tvNextChapterTime'", TextView.class);
    target.rlNextChapterTime = Utils.findRequiredViewAsType(source, R.id.rl_next_chapter_time, "field 'rlNextChapterTime'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvApply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tvApply'", TextView.class);
    target.llLiveStatus = Utils.findRequiredViewAsType(source, R.id.ll_live_status, "field 'llLiveStatus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeCoursesAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding no longer keeps
    // the holder reachable.
    this.target = null;

    target.tvOldPrice = null;
    target.tvActivity = null;
    target.ivCourseCover = null;
    target.tvType = null;
    target.cardView = null;
    target.tvNextChapterTime = null;
    target.rlNextChapterTime = null;
    target.tvTitle = null;
    target.tvApply = null;
    target.llLiveStatus = null;
  }
}
