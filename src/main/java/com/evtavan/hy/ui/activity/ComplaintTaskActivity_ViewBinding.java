/*
 * Looks up the complaint form's text inputs, picture list, contact-type controls and three
 * ItemView pickers under a root view and stores them in ComplaintTaskActivity's fields. Ten
 * clickable views, including the whole-content container, all forward their clicks to the single
 * onViewClicked method, which receives the clicked view. The constructor must run on the UI
 * thread, after the parent binding has bound its own views. unbind clears the fourteen activity
 * fields, detaches all ten listeners, and then lets the parent release its part.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.ItemView;
import com.evtavan.hy.customview.NoScrollRecyclerView;

public class ComplaintTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ComplaintTaskActivity target;

  /**
   * Each of the ten View fields below keeps the clickable view as it was found, separate from the
   * activity's fields, so unbind can still clear its listener. ll_all_content exists only here
   * because the activity has no field for it.
   */
  private View rlLinkTypeView;

  private View tvPutInfoView;

  private View tvPhoneView;

  private View tvWxView;

  private View tvQqView;

  private View flLinkTypeView;

  private View selectCourseClickView;

  private View applyTypeClickView;

  private View applyReasonClickView;

  private View llAllContentView;

  @UiThread
  public ComplaintTaskActivity_ViewBinding(ComplaintTaskActivity target) {
    // With no explicit root, the activity's decor view is searched, so every id in the window can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ComplaintTaskActivity target = this.target;
    // this.target is nulled straight after the check, so calling unbind twice fails loudly instead
    // of clearing views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContentText = null;
    target.etCalltype = null;
    target.etCallName = null;
    target.rvPic = null;
    target.tvLinkType = null;
    target.rlLinkType = null;
    target.tvPutInfo = null;
    target.tvPhone = null;
    target.tvWx = null;
    target.tvQq = null;
    target.flLinkType = null;
    target.selectCourseView = null;
    target.applyTypeView = null;
    target.applyReasonView = null;

    // The listeners are removed after the fields are nulled, using the separately kept references.
    rlLinkTypeView.setOnClickListener(null);
    rlLinkTypeView = null;
    tvPutInfoView.setOnClickListener(null);
    tvPutInfoView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    tvWxView.setOnClickListener(null);
    tvWxView = null;
    tvQqView.setOnClickListener(null);
    tvQqView = null;
    flLinkTypeView.setOnClickListener(null);
    flLinkTypeView = null;
    selectCourseClickView.setOnClickListener(null);
    selectCourseClickView = null;
    applyTypeClickView.setOnClickListener(null);
    applyTypeClickView = null;
    applyReasonClickView.setOnClickListener(null);
    applyReasonClickView = null;
    llAllContentView.setOnClickListener(null);
    llAllContentView = null;

    // The parent unbinds last, after this class has released everything it set.
    super.unbind();
  }

  @UiThread
  public ComplaintTaskActivity_ViewBinding(ComplaintTaskActivity target, View source) {
    // The parent binds first, so the base activity's views are in place before these lookups
    // start.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is not the
    // requested class. The quoted description only feeds that error message.
    target.etContentText = Utils.findRequiredViewAsType(source, R.id.et_content_text, "field 'etContentText'", EditText.class);
    target.etCalltype = Utils.findRequiredViewAsType(source, R.id.et_call_type, "field 'etCalltype'", EditText.class);
    target.etCallName = Utils.findRequiredViewAsType(source, R.id.et_call_name, "field 'etCallName'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", NoScrollRecyclerView.class);
    target.tvLinkType = Utils.findRequiredViewAsType(source, R.id.tv_link_type, "field 'tvLinkType'", TextView.class);
    View view;
    // Each clickable view follows the same steps: find it once, cast it into the activity field,
    // keep the raw view for unbind, and attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_link_type, "field 'rlLinkType' and method 'onViewClicked'");
    target.rlLinkType = Utils.castView(view, R.id.rl_link_type, "field 'rlLinkType'", RelativeLayout.class);
    rlLinkTypeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a fast double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_put_info, "field 'tvPutInfo' and method 'onViewClicked'");
    target.tvPutInfo = Utils.castView(view, R.id.tv_put_info, "field 'tvPutInfo'", TextView.class);
    tvPutInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, 2131365038, "field 'tvPhone' and method 'onViewClicked'");
    target.tvPhone = Utils.castView(view, 2131365038, "field 'tvPhone'", TextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tvWx' and method 'onViewClicked'");
    target.tvWx = Utils.castView(view, R.id.tv_wx, "field 'tvWx'", TextView.class);
    tvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
    target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
    tvQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_link_type, "field 'flLinkType' and method 'onViewClicked'");
    target.flLinkType = Utils.castView(view, R.id.fl_link_type, "field 'flLinkType'", FrameLayout.class);
    flLinkTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_course_view, "field 'selectCourseView' and method 'onViewClicked'");
    target.selectCourseView = Utils.castView(view, R.id.select_course_view, "field 'selectCourseView'", ItemView.class);
    selectCourseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_type_view, "field 'applyTypeView' and method 'onViewClicked'");
    target.applyTypeView = Utils.castView(view, R.id.apply_type_view, "field 'applyTypeView'", ItemView.class);
    applyTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_reason_view, "field 'applyReasonView' and method 'onViewClicked'");
    target.applyReasonView = Utils.castView(view, R.id.apply_reason_view, "field 'applyReasonView'", ItemView.class);
    applyReasonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound for its click only, and its description names just the method. No
    // activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_all_content, "method 'onViewClicked'");
    llAllContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }
}
