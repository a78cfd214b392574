/*
 * Wires the recommended-course holder's ten views into their fields and releases them again. The
 * constructor looks up each id under the item view and assigns it, and unbind nulls the same
 * fields. Each lookup is optional, so a layout missing an id leaves that field null rather than
 * failing. unbind may run once; a second call throws.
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

public class CourseRecommendAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private CourseRecommendAdapter.CourseViewHolder target;

  @UiThread
  public CourseRecommendAdapter$CourseViewHolder_ViewBinding(
      CourseRecommendAdapter.CourseViewHolder target, View source) {
    this.target = target;

    // Optional lookups return null for an absent id, so any of these fields may be null after
    // construction.
    target.ivCourseCover = Utils.findOptionalViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseTitle = Utils.findOptionalViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tv_chapter_total = Utils.findOptionalViewAsType(source, R.id.tv_chapter_total, "field 'tv_chapter_total'", TextView.class);
    target.tv_history_watch = Utils.findOptionalViewAsType(source, R.id.tv_history_watch, "field 'tv_history_watch'", TextView.class);
    // The field named ivlive is filled from the next-chapter-time id as a TextView.
    target.ivlive = Utils.findOptionalViewAsType(source, R.id.tv_next_chapter_time, "field 'ivlive'", TextView.class);
    target.ll_live_status = Utils.findOptionalViewAsType(source, R.id.ll_live_status, "field 'll_live_status'", LinearLayout.class);
    target.rl_xiajia = Utils.findOptionalViewAsType(source, R.id.rl_xiajia, "field 'rl_xiajia'", RelativeLayout.class);
    target.rl_item = Utils.findOptionalViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
    target.rlNextChapterTime = Utils.findOptionalViewAsType(source, R.id.rl_next_chapter_time, "field 'rlNextChapterTime'", RelativeLayout.class);
    target.ivVideoIcon = Utils.findOptionalViewAsType(source, R.id.iv_video_icon, "field 'ivVideoIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseRecommendAdapter.CourseViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeat unbind fail the check above.
    this.target = null;

    target.ivCourseCover = null;
    target.tvCourseTitle = null;
    target.tv_chapter_total = null;
    target.tv_history_watch = null;
    target.ivlive = null;
    target.ll_live_status = null;
    target.rl_xiajia = null;
    target.rl_item = null;
    target.rlNextChapterTime = null;
    target.ivVideoIcon = null;
  }
}
