/*
 * Binds the nine view fields of a RecyclerViewCourseAdapter.CourseViewHolder to views found under
 * its item view, and clears them again on unbind. The constructor looks up each id with
 * Utils.findOptionalViewAsType, so a missing id leaves that field null while a view of the wrong
 * class fails the cast. unbind nulls its own target reference before clearing the fields, so a
 * second call finds null and throws.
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

public class RecyclerViewCourseAdapter$CourseViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; that null is what marks the bindings as
   * already cleared.
   */
  private RecyclerViewCourseAdapter.CourseViewHolder target;

  @UiThread
  public RecyclerViewCourseAdapter$CourseViewHolder_ViewBinding(
      RecyclerViewCourseAdapter.CourseViewHolder target, View source) {
    this.target = target;

    // An optional lookup, which matches the @Nullable on every holder field, so a layout without
    // one of these ids still binds.
    target.ivCourseCover = Utils.findOptionalViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
    target.tvType = Utils.findOptionalViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.ivIcon1 = Utils.findOptionalViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findOptionalViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvCourseTitle = Utils.findOptionalViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tv_first = Utils.findOptionalViewAsType(source, R.id.tv_first, "field 'tv_first'", TextView.class);
    target.tv_second = Utils.findOptionalViewAsType(source, R.id.tv_second, "field 'tv_second'", TextView.class);
    target.tv_type_icon = Utils.findOptionalViewAsType(source, R.id.tv_type_icon, "field 'tv_type_icon'", TextView.class);
    target.ivlive = Utils.findOptionalViewAsType(source, R.id.iv_live, "field 'ivlive'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecyclerViewCourseAdapter.CourseViewHolder target = this.target;
    // Reads the target into a local, then nulls the field, so the holder's fields can still be
    // cleared after this instance has let go of it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseCover = null;
    target.tvType = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.tvCourseTitle = null;
    target.tv_first = null;
    target.tv_second = null;
    target.tv_type_icon = null;
    target.ivlive = null;
  }
}
