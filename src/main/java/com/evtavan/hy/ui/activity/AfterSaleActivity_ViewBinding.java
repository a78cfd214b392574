/*
 * Binds AfterSaleActivity's view fields and routes clicks on five of them to its onViewClicked
 * method. It builds on the base screen's binding, whose constructor runs first and whose unbind
 * runs last. References to the clickable views are kept so unbind can detach their listeners.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.NoScrollRecyclerView;
import com.evtavan.hy.polyv.widget.SaleEvalutionRatingBar;
import com.evtavan.hy.polyv.widget.SaleShowEvalutionRatingBar;

public class AfterSaleActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private AfterSaleActivity target;

  /**
   * Kept only so unbind can remove the click listener on this view; the other four view fields
   * work the same way.
   */
  private View tvAgainSetView;

  private View llTextTimeView;

  private View llDoMarkView;

  private View tvCancelOrderView;

  private View tvLookRefundOrderView;

  @UiThread
  public AfterSaleActivity_ViewBinding(AfterSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AfterSaleActivity_ViewBinding(final AfterSaleActivity target, View source) {
    // Lets the base binding handle its own fields before this screen's fields are assigned.
    super(target, source);

    this.target = target;

    View view;
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvThisProgress = Utils.findRequiredViewAsType(source, R.id.tv_this_progress, "field 'tvThisProgress'", TextView.class);
    target.tvContentText = Utils.findRequiredViewAsType(source, R.id.tv_content_text, "field 'tvContentText'", TextView.class);
    target.v_bottom = Utils.findRequiredView(source, R.id.v_bottom, "field 'v_bottom'");
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", NoScrollRecyclerView.class);
    target.rvSaleInfo = Utils.findRequiredViewAsType(source, R.id.rv_sale_info, "field 'rvSaleInfo'", NoScrollRecyclerView.class);
    target.showEvaluationRatingBar = Utils.findRequiredViewAsType(source, R.id.show_evaluation_rating_bar, "field 'showEvaluationRatingBar'", SaleShowEvalutionRatingBar.class);
    target.tvThisMark = Utils.findRequiredViewAsType(source, R.id.tv_this_mark, "field 'tvThisMark'", TextView.class);
    target.tvMarkText = Utils.findRequiredViewAsType(source, R.id.tv_mark_text, "field 'tvMarkText'", TextView.class);
    target.rvMakePic = Utils.findRequiredViewAsType(source, R.id.rv_make_pic, "field 'rvMakePic'", NoScrollRecyclerView.class);
    target.llHasMark = Utils.findRequiredViewAsType(source, R.id.ll_has_mark, "field 'llHasMark'", LinearLayout.class);
    target.tvCallPhone = Utils.findRequiredViewAsType(source, R.id.tv_call_phone, "field 'tvCallPhone'", TextView.class);
    // For clickable views the view is found first, then cast into the typed field, so one lookup
    // serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_again_set, "field 'tvAgainSet' and method 'onViewClicked'");
    target.tvAgainSet = Utils.castView(view, R.id.tv_again_set, "field 'tvAgainSet'", TextView.class);
    tvAgainSetView = view;
    // DebouncingOnClickListener passes each accepted click to onViewClicked with the tapped view,
    // so that method tells the five sources apart by the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This field and ll_text_time share the same onViewClicked handler as the other clickable
    // views.
    view = Utils.findRequiredView(source, R.id.ll_text_time, "field 'll_text_time' and method 'onViewClicked'");
    target.ll_text_time = Utils.castView(view, R.id.ll_text_time, "field 'll_text_time'", LinearLayout.class);
    llTextTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.courseEvalutionRatingBar = Utils.findRequiredViewAsType(source, R.id.course_evalution_rating_bar, "field 'courseEvalutionRatingBar'", SaleEvalutionRatingBar.class);
    view = Utils.findRequiredView(source, R.id.ll_do_mark, "field 'llDoMark' and method 'onViewClicked'");
    target.llDoMark = Utils.castView(view, R.id.ll_do_mark, "field 'llDoMark'", FrameLayout.class);
    llDoMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onViewClicked'");
    target.tvCancelOrder = Utils.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'", TextView.class);
    tvCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look_refund_order, "field 'tvLookRefundOrder' and method 'onViewClicked'");
    target.tvLookRefundOrder = Utils.castView(view, R.id.tv_look_refund_order, "field 'tvLookRefundOrder'", TextView.class);
    tvLookRefundOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flAgainSet = Utils.findRequiredViewAsType(source, R.id.fl_again_set, "field 'flAgainSet'", FrameLayout.class);
  }

  /**
   * Overrides the base unbind but throws if this binding was already cleared, before touching any
   * field.
   */
  @Override
  public void unbind() {
    AfterSaleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderId = null;
    target.tvThisProgress = null;
    target.tvContentText = null;
    target.v_bottom = null;
    target.rvPic = null;
    target.rvSaleInfo = null;
    target.showEvaluationRatingBar = null;
    target.tvThisMark = null;
    target.tvMarkText = null;
    target.rvMakePic = null;
    target.llHasMark = null;
    target.tvCallPhone = null;
    target.tvAgainSet = null;
    target.ll_text_time = null;
    target.rl_content = null;
    target.courseEvalutionRatingBar = null;
    target.llDoMark = null;
    target.tvCancelOrder = null;
    target.tvLookRefundOrder = null;
    target.flAgainSet = null;

    // Detaches the five click listeners so the views no longer call into the activity; this needs
    // the stored view references, since the target's fields are already null at this point.
    tvAgainSetView.setOnClickListener(null);
    tvAgainSetView = null;
    llTextTimeView.setOnClickListener(null);
    llTextTimeView = null;
    llDoMarkView.setOnClickListener(null);
    llDoMarkView = null;
    tvCancelOrderView.setOnClickListener(null);
    tvCancelOrderView = null;
    tvLookRefundOrderView.setOnClickListener(null);
    tvLookRefundOrderView = null;

    // Runs last so the base binding clears its own fields after this screen's.
    super.unbind();
  }
}
