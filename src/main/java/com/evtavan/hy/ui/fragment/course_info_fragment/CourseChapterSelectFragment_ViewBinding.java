/*
 * Connects a CourseChapterSelectFragment to its layout. The constructor finds four required views
 * by id in source and assigns them to the target's fields, and unbind sets those fields back to
 * null.
 */
package com.evtavan.hy.ui.fragment.course_info_fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class CourseChapterSelectFragment_ViewBinding implements Unbinder {
  private CourseChapterSelectFragment target;

  @UiThread
  public CourseChapterSelectFragment_ViewBinding(CourseChapterSelectFragment target, View source) {
    this.target = target;

    // Each lookup must find a view of the given class under that id; the string names the field in
    // the error raised when it does not.
    target.llChapterContent = Utils.findRequiredViewAsType(source, R.id.ll_chapter_content, "field 'llChapterContent'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_error, "field 'mScrollView'", NestedScrollView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_error_content, "field 'mFrameLayout'", FrameLayout.class);
    target.rvCourseChapter = Utils.findRequiredViewAsType(source, R.id.rv_course_chapter, "field 'rvCourseChapter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterSelectFragment target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChapterContent = null;
    target.mScrollView = null;
    target.mFrameLayout = null;
    target.rvCourseChapter = null;
  }
}
