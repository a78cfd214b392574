/*
 * ButterKnife binding for CourseChapterFragment: the constructor looks up the four views by id in
 * the inflated layout and assigns them to the fragment's fields, failing on a missing or wrongly
 * typed view. unbind nulls those fields and drops the fragment reference.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class CourseChapterFragment_ViewBinding implements Unbinder {
  private CourseChapterFragment target;

  @UiThread
  public CourseChapterFragment_ViewBinding(CourseChapterFragment target, View source) {
    this.target = target;

    target.llChapterContent = Utils.findRequiredViewAsType(source, R.id.ll_chapter_content, "field 'llChapterContent'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_error, "field 'mScrollView'", NestedScrollView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_error_content, "field 'mFrameLayout'", FrameLayout.class);
    target.rvCourseChapter = Utils.findRequiredViewAsType(source, R.id.rv_course_chapter, "field 'rvCourseChapter'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseChapterFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChapterContent = null;
    target.mScrollView = null;
    target.mFrameLayout = null;
    target.rvCourseChapter = null;
  }
}
