/*
 * Binds CourseDetailsFragment's eight views and wires two click targets. The constructor looks
 * each view up by id and stores it in the fragment's matching field. It then sets a listener on
 * the teacher-more text and on the teacher message row, and both listeners call the fragment's
 * onViewClicked. unbind nulls the fields and removes both listeners, so binding and unbinding must
 * each happen once, in that order.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class CourseDetailsFragment_ViewBinding implements Unbinder {
  private CourseDetailsFragment target;

  /**
   * Views that carry click listeners, kept so unbind can remove those listeners.
   */
  private View teacherMoreView;

  private View teacherMesView;

  @UiThread
  public CourseDetailsFragment_ViewBinding(final CourseDetailsFragment target, View source) {
    this.target = target;

    target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
    target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.llConten = Utils.findRequiredViewAsType(source, R.id.ll_conten, "field 'llConten'", LinearLayout.class);
    target.rlStudyTarget = Utils.findRequiredViewAsType(source, R.id.rl_study_target, "field 'rlStudyTarget'", RelativeLayout.class);
    target.tvStudyTarget = Utils.findRequiredViewAsType(source, R.id.tv_study_target, "field 'tvStudyTarget'", TextView.class);
    target.rlCoursePeople = Utils.findRequiredViewAsType(source, R.id.rl_course_people, "field 'rlCoursePeople'", RelativeLayout.class);
    target.tvCoursePeople = Utils.findRequiredViewAsType(source, R.id.tv_course_people, "field 'tvCoursePeople'", TextView.class);
    View view;
    // The quoted text names the method in the error thrown when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_teacher_more, "method 'onViewClicked'");
    teacherMoreView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap leads to a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_mes, "method 'onViewClicked'");
    teacherMesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.tvCourseIntro = null;
    target.ivTeacherIcon = null;
    target.tvTeacherName = null;
    target.llConten = null;
    target.rlStudyTarget = null;
    target.tvStudyTarget = null;
    target.rlCoursePeople = null;
    target.tvCoursePeople = null;

    // Removing the listeners drops their references to the fragment.
    teacherMoreView.setOnClickListener(null);
    teacherMoreView = null;
    teacherMesView.setOnClickListener(null);
    teacherMesView = null;
  }
}
