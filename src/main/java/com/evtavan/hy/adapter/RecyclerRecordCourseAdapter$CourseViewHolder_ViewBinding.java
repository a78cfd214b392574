/*
 * Wires a RecyclerRecordCourseAdapter.CourseViewHolder to the views of its row and later releases
 * them. The constructor looks up each view by resource id in the given source view and stores it
 * in the matching public holder field. unbind clears those same fields and may be called only
 * once.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class RecyclerRecordCourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  private RecyclerRecordCourseAdapter.CourseViewHolder target;

  @UiThread
  public RecyclerRecordCourseAdapter$CourseViewHolder_ViewBinding(RecyclerRecordCourseAdapter.CourseViewHolder target,
      View source) {
    this.target = target;

    // findOptionalViewAsType leaves the field null when the id is absent from the layout, instead
    // of failing, which matches the @Nullable fields in the holder.
    target.ivCourseCover = Utils.findOptionalViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvCourseTitle = Utils.findOptionalViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tv_chapter_total = Utils.findOptionalViewAsType(source, R.id.tv_chapter_total, "field 'tv_chapter_total'", TextView.class);
    target.tv_history_watch = Utils.findOptionalViewAsType(source, R.id.tv_history_watch, "field 'tv_history_watch'", TextView.class);
    target.ivlive = Utils.findOptionalViewAsType(source, R.id.iv_live, "field 'ivlive'", TextView.class);
    target.iv_live_bg = Utils.findOptionalViewAsType(source, R.id.iv_live_bg, "field 'iv_live_bg'", TextView.class);
    target.iv_live_icon = Utils.findOptionalViewAsType(source, R.id.iv_live_icon, "field 'iv_live_icon'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerRecordCourseAdapter.CourseViewHolder target = this.target;
    // A null target means unbind already ran, so a second call fails loudly rather than silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseCover = null;
    target.tvCourseTitle = null;
    target.tv_chapter_total = null;
    target.tv_history_watch = null;
    target.ivlive = null;
    target.iv_live_bg = null;
    target.iv_live_icon = null;
  }
}
