/*
 * Connects CourseFilterDialog's annotated fields to views in its layout and forwards clicks on the
 * six chips and the commit button to the dialog's handler methods. Each clickable view is also
 * kept in a field here, so unbind can detach its listener. Unbind also clears the dialog's view
 * fields and may run only once per binding.
 */
package com.evtavan.hy.customview;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class CourseFilterDialog_ViewBinding implements Unbinder {
  private CourseFilterDialog target;

  private View tvCommitView;

  private View tvTeachAllView;

  private View tvTeachLiveView;

  private View tvTeachVideoView;

  private View tvTypeAllView;

  private View tvTypePublicView;

  private View tvTypeVipView;

  /**
   * Uses the dialog window's decor view as the root, so the content view must already be set; the
   * dialog itself binds against its inflated layout through the two-argument form.
   */
  @UiThread
  public CourseFilterDialog_ViewBinding(CourseFilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source, and the required lookups throw when an id is absent or the
   * view has a different type, naming the quoted field or method in the message.
   */
  @UiThread
  public CourseFilterDialog_ViewBinding(final CourseFilterDialog target, View source) {
    this.target = target;

    View view;
    target.course_cv = Utils.findRequiredViewAsType(source, R.id.course_cv, "field 'course_cv'", CourseFilterClassifyView.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'tv_commit' and method 'commitFilter'");
    target.tv_commit = Utils.castView(view, R.id.tv_commit, "field 'tv_commit'", TextView.class);
    tvCommitView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // released, so a fast double tap on commit does not run commitFilter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commitFilter();
      }
    });
    // All three teaching chips route to the same OnSelectTeach, which tells them apart by view id;
    // the type chips below share OnSelectType the same way.
    view = Utils.findRequiredView(source, R.id.tv_teach_all, "field 'tv_teach_all' and method 'OnSelectTeach'");
    target.tv_teach_all = Utils.castView(view, R.id.tv_teach_all, "field 'tv_teach_all'", TextView.class);
    tvTeachAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectTeach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teach_live, "field 'tv_teach_live' and method 'OnSelectTeach'");
    target.tv_teach_live = Utils.castView(view, R.id.tv_teach_live, "field 'tv_teach_live'", TextView.class);
    tvTeachLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectTeach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_teach_video, "field 'tv_teach_video' and method 'OnSelectTeach'");
    target.tv_teach_video = Utils.castView(view, R.id.tv_teach_video, "field 'tv_teach_video'", TextView.class);
    tvTeachVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectTeach(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_all, "field 'tv_type_all' and method 'OnSelectType'");
    target.tv_type_all = Utils.castView(view, R.id.tv_type_all, "field 'tv_type_all'", TextView.class);
    tvTypeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_public, "field 'tv_type_public' and method 'OnSelectType'");
    target.tv_type_public = Utils.castView(view, R.id.tv_type_public, "field 'tv_type_public'", TextView.class);
    tvTypePublicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectType(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_type_vip, "field 'tv_type_vip' and method 'OnSelectType'");
    target.tv_type_vip = Utils.castView(view, R.id.tv_type_vip, "field 'tv_type_vip'", TextView.class);
    tvTypeVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnSelectType(p0);
      }
    });
  }

  /**
   * Throws on a second call because target is cleared first. Afterwards the dialog's view fields
   * are null and must not be touched by later handlers or callbacks.
   */
  @Override
  @CallSuper
  public void unbind() {
    CourseFilterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.course_cv = null;
    target.tv_commit = null;
    target.tv_teach_all = null;
    target.tv_teach_live = null;
    target.tv_teach_video = null;
    target.tv_type_all = null;
    target.tv_type_public = null;
    target.tv_type_vip = null;

    // Listeners are detached through the references kept here, because the dialog's own fields are
    // already null at this point.
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvTeachAllView.setOnClickListener(null);
    tvTeachAllView = null;
    tvTeachLiveView.setOnClickListener(null);
    tvTeachLiveView = null;
    tvTeachVideoView.setOnClickListener(null);
    tvTeachVideoView = null;
    tvTypeAllView.setOnClickListener(null);
    tvTypeAllView = null;
    tvTypePublicView.setOnClickListener(null);
    tvTypePublicView = null;
    tvTypeVipView.setOnClickListener(null);
    tvTypeVipView = null;
  }
}
