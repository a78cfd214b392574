/*
 * Wires the course list row's nine views into its holder and releases them. The constructor looks
 * up each id under the row and assigns it to the holder, and unbind nulls the same fields. unbind
 * may run only once after construction; a second call throws.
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

public class CourseListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CourseListAdapter.ViewHolder target;

  @UiThread
  public CourseListAdapter$ViewHolder_ViewBinding(CourseListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The two icon lookups are optional: a layout without these ids leaves ivIcon1 or ivIcon2
    // null. Every other field is required and throws if its id is missing.
    target.ivIcon1 = Utils.findOptionalViewAsType(source, R.id.iv_icon1, "field 'ivIcon1'", ImageView.class);
    target.ivIcon2 = Utils.findOptionalViewAsType(source, R.id.iv_icon2, "field 'ivIcon2'", ImageView.class);
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvCourseTitle = Utils.findRequiredViewAsType(source, R.id.tv_course_title, "field 'tvCourseTitle'", TextView.class);
    target.tvTypeIcon = Utils.findRequiredViewAsType(source, R.id.tv_type_icon, "field 'tvTypeIcon'", TextView.class);
    target.ivLive = Utils.findRequiredViewAsType(source, R.id.iv_live, "field 'ivLive'", ImageView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    target.ivCourseCover = Utils.findRequiredViewAsType(source, R.id.iv_course_cover, "field 'ivCourseCover'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes any repeat call fail the check above.
    this.target = null;

    target.tvType = null;
    target.ivIcon1 = null;
    target.ivIcon2 = null;
    target.tvFirst = null;
    target.tvCourseTitle = null;
    target.tvTypeIcon = null;
    target.ivLive = null;
    target.tvSecond = null;
    target.ivCourseCover = null;
  }
}
