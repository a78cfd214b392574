/*
 * Butter Knife view binding for `CourseInfoActivity` that only assigns fields and attaches no
 * click handlers. The constructor finds eight required views by id and stores them in the
 * activity's fields. These are the fragment container, title bar, back icon and several
 * promotional logo and red-packet views. `unbind` clears the same eight fields and then the base
 * class bindings.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class CourseInfoActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private CourseInfoActivity target;

  @UiThread
  public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
    // Looks views up from the window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseInfoActivity_ViewBinding(CourseInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup is required. A missing id or wrong view type throws during binding, not later
    // when the field is used.
    target.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragment_content, "field 'flFragmentContent'", FrameLayout.class);
    target.mTitleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'mTitleLayout'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.activityLogo = Utils.findRequiredViewAsType(source, R.id.activity_logo, "field 'activityLogo'", ImageView.class);
    target.hongbaoLayout = Utils.findRequiredViewAsType(source, R.id.hongbao_layout, "field 'hongbaoLayout'", LinearLayout.class);
    target.ivHongbao = Utils.findRequiredViewAsType(source, R.id.iv_hongbao, "field 'ivHongbao'", ImageView.class);
    target.closeActivityLogo = Utils.findRequiredViewAsType(source, R.id.close_bottom_advertise, "field 'closeActivityLogo'", ImageView.class);
    target.activityLogoLayout = Utils.findRequiredViewAsType(source, R.id.activity_logo_layout, "field 'activityLogoLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CourseInfoActivity target = this.target;
    // Repeated unbinding is rejected once the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references.
    target.flFragmentContent = null;
    target.mTitleLayout = null;
    target.ivBack = null;
    target.activityLogo = null;
    target.hongbaoLayout = null;
    target.ivHongbao = null;
    target.closeActivityLogo = null;
    target.activityLogoLayout = null;

    super.unbind();
  }
}
