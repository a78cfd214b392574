/*
 * Binds the four widget fields of a TeacherAdapter.ViewHolder to views found by id inside a row
 * view, and releases them again in unbind; construction must come first, and unbind may run only
 * once per binding.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class TeacherAdapter$ViewHolder_ViewBinding implements Unbinder {
    private TeacherAdapter.ViewHolder target;

    @UiThread
    public TeacherAdapter$ViewHolder_ViewBinding(final TeacherAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup fails with an exception if the id is missing from the row layout or the view
        // is not of the requested class, so layout and holder types must match.
        target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
        target.tvCourseIntro = Utils.findRequiredViewAsType(source, R.id.tv_course_intro, "field 'tvCourseIntro'", TextView.class);
        target.ivTeacherIcon = Utils.findRequiredViewAsType(source, R.id.iv_teacher_icon, "field 'ivTeacherIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TeacherAdapter.ViewHolder target = this.target;
        // A second unbind call fails here because the target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTeacherName = null;
        target.content_view = null;
        target.tvCourseIntro = null;
        target.ivTeacherIcon = null;
    }
}
