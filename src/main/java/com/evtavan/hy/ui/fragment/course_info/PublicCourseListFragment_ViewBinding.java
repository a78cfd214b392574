/*
 * Looks up the three bound view fields of PublicCourseListFragment by id in the given root view
 * and clears them again on unbind. findRequiredViewAsType fails when an id is missing or points to
 * a view of another type.
 */
package com.evtavan.hy.ui.fragment.course_info;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class PublicCourseListFragment_ViewBinding implements Unbinder {
  private PublicCourseListFragment target;

  @UiThread
  public PublicCourseListFragment_ViewBinding(PublicCourseListFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frameLayout'", FrameLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_error, "field 'mScrollView'", NestedScrollView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_error_content, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicCourseListFragment target = this.target;
    // Because target is set to null below, a second unbind call throws here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.mScrollView = null;
    target.mFrameLayout = null;
  }
}
