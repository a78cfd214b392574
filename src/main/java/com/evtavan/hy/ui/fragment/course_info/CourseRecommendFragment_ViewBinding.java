/*
 * Binds the fragment's three annotated view fields to views in the inflated layout, and clears
 * them again on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind
 * time.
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

/**
 * 课程详情推荐列表
 */
public class CourseRecommendFragment_ViewBinding implements Unbinder {
    private CourseRecommendFragment target;

    @UiThread
    public CourseRecommendFragment_ViewBinding(CourseRecommendFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sv_error, "field 'mScrollView'", NestedScrollView.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_error_content, "field 'mFrameLayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseRecommendFragment target = this.target;
        // A second unbind throws, because the first one cleared the target reference.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the fragment's bound fields are null, so fragment code using them must not
        // run after unbind.
        target.mRecyclerView = null;
        target.mScrollView = null;
        target.mFrameLayout = null;
    }
}
