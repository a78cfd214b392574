/*
 * Binds CourseDetailsFragment2's four views: the constructor looks each one up by id in the source
 * view and stores it in the fragment's field, and unbind clears those fields again. The fragment
 * keeps this object as its Unbinder and calls unbind in onDestroyView.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class CourseDetailsFragment2_ViewBinding implements Unbinder {
  private CourseDetailsFragment2 target;

  @UiThread
  public CourseDetailsFragment2_ViewBinding(CourseDetailsFragment2 target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type; the quoted text
    // names the field in that error.
    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.llConten = Utils.findRequiredViewAsType(source, R.id.ll_conten, "field 'llConten'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsFragment2 target = this.target;
    // A second unbind call throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCourseIntro = null;
    target.ivTeacherIcon = null;
    target.tvTeacherName = null;
    target.llConten = null;
  }
}
