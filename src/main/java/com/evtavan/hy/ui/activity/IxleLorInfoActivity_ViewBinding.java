/*
 * Connects the activity's annotated fields and click handler to views in a layout. The constructor
 * looks up each bound id in the source view, checks its type and assigns it to the matching field.
 * It also routes taps on four ids to onViewClicked through debouncing listeners. unbind() reverses
 * this by nulling the fields and removing the listeners, and it may run only once per instance.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class IxleLorInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is non-null only between construction and unbind, and unbind uses it to detect a second
   * call.
   */
  private IxleLorInfoActivity target;

  /**
   * The click-only views are kept so unbind can remove their listeners, because the activity has
   * no fields for them.
   */
  private View rlTimeClickView;

  private View rlStudyClickView;

  private View rlIdentityClickView;

  private View tvSubmitInfoView;

  @UiThread
  public IxleLorInfoActivity_ViewBinding(IxleLorInfoActivity target) {
    // With a single argument, binding searches the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IxleLorInfoActivity_ViewBinding(final IxleLorInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails immediately if the id is missing or the view is not the expected type. The
    // quoted text names the field in that error.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
    target.headerGroup = Utils.findRequiredViewAsType(source, R.id.header_group, "field 'headerGroup'", LinearLayout.class);
    target.etInputName = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'etInputName'", EditText.class);
    target.etInputIdentity = Utils.findRequiredViewAsType(source, R.id.et_input_identity, "field 'etInputIdentity'", EditText.class);
    target.tvInputTag = Utils.findRequiredViewAsType(source, R.id.tv_input_tag, "field 'tvInputTag'", TextView.class);
    target.tvIdentityName = Utils.findRequiredViewAsType(source, R.id.tv_identity_name, "field 'tvIdentityName'", TextView.class);
    target.tvIdentity = Utils.findRequiredViewAsType(source, R.id.tv_identity, "field 'tvIdentity'", TextView.class);
    target.tvStudyTag = Utils.findRequiredViewAsType(source, R.id.tv_study_tag, "field 'tvStudyTag'", TextView.class);
    target.tvStudyName = Utils.findRequiredViewAsType(source, R.id.tv_study_name, "field 'tvStudyName'", TextView.class);
    target.tvStudy = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tvStudy'", TextView.class);
    target.etInputQq = Utils.findRequiredViewAsType(source, R.id.et_input_qq, "field 'etInputQq'", EditText.class);
    target.etInputSchool = Utils.findRequiredViewAsType(source, R.id.et_input_school, "field 'etInputSchool'", EditText.class);
    target.etInputPhone = Utils.findRequiredViewAsType(source, R.id.et_input_phone, "field 'etInputPhone'", EditText.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    target.tvCoursePrice = Utils.findRequiredViewAsType(source, R.id.tv_course_price, "field 'tvCoursePrice'", TextView.class);
    target.tvCourseGetPrice = Utils.findRequiredViewAsType(source, R.id.tv_course_get_price, "field 'tvCourseGetPrice'", TextView.class);
    target.tvTimeTag = Utils.findRequiredViewAsType(source, R.id.tv_time_tag, "field 'tvTimeTag'", TextView.class);
    target.tvTimeName = Utils.findRequiredViewAsType(source, R.id.tv_time_name, "field 'tvTimeName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // tv_submit_info is both a bound field and a click target, so a single lookup serves both,
    // with a separate cast for the field.
    view = Utils.findRequiredView(source, R.id.tv_submit_info, "field 'tvSubmitInfo' and method 'onViewClicked'");
    target.tvSubmitInfo = Utils.castView(view, R.id.tv_submit_info, "field 'tvSubmitInfo'", TextView.class);
    tvSubmitInfoView = view;
    // A debouncing listener drops taps that arrive in quick succession, which keeps a double tap
    // on submit from sending the form twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three row views carry only clicks, and all four clicks go to the same onViewClicked,
    // which branches on the view id.
    view = Utils.findRequiredView(source, R.id.rl_identity_click, "method 'onViewClicked'");
    rlIdentityClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_study_click, "method 'onViewClicked'");
    rlStudyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_time_click, "method 'onViewClicked'");
    rlTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IxleLorInfoActivity target = this.target;
    // Clearing target before doing any other work means a second unbind call hits this check and
    // throws instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSearch = null;
    target.topBar = null;
    target.headerGroup = null;
    target.etInputName = null;
    target.etInputIdentity = null;
    target.tvInputTag = null;
    target.tvIdentityName = null;
    target.tvIdentity = null;
    target.tvStudyTag = null;
    target.tvStudyName = null;
    target.tvStudy = null;
    target.etInputQq = null;
    target.etInputSchool = null;
    target.etInputPhone = null;
    target.tvCourseName = null;
    target.tvCoursePrice = null;
    target.tvCourseGetPrice = null;
    target.tvTimeTag = null;
    target.tvTimeName = null;
    target.tvTime = null;
    target.tvSubmitInfo = null;

    // Removing the listeners drops their references to the activity, because each listener
    // captured the target.
    tvSubmitInfoView.setOnClickListener(null);
    tvSubmitInfoView = null;
    rlIdentityClickView.setOnClickListener(null);
    rlIdentityClickView = null;
    rlStudyClickView.setOnClickListener(null);
    rlStudyClickView = null;
    rlTimeClickView.setOnClickListener(null);
    rlTimeClickView = null;

    // The base binding clears its own fields last, after this class's fields and listeners are
    // gone.
    super.unbind();
  }
}
