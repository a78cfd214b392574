/*
 * Binds the refund confirmation screen's views into fields of RefundConfirmFormActivity and routes
 * taps on the confirm-refund view to the activity's onClick, with repeat taps filtered.
 * Construction does all lookups at once, and unbind later clears them and detaches the listener.
 * The base binding is set up first and torn down last, so the activity's own bindings sit between
 * them. unbind may run only once per binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class RefundConfirmFormActivity_ViewBinding extends BaseActivity_ViewBinding {
  private RefundConfirmFormActivity target;

  private View tvSureRefundView;

  @UiThread
  public RefundConfirmFormActivity_ViewBinding(RefundConfirmFormActivity target) {
    // Searching from the decor view lets lookups reach every view in the window's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundConfirmFormActivity_ViewBinding(final RefundConfirmFormActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent, naming the field from the quoted
    // description, so a layout missing any of these views fails here rather than later.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    // One lookup serves both the field and the click handler. The view is kept in tvSureRefundView so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_sure_refund, "field 'tvSureRefund' and method 'onClick'");
    target.tvSureRefund = Utils.castView(view, R.id.tv_sure_refund, "field 'tvSureRefund'", TextView.class);
    tvSureRefundView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on the confirm view calls
    // target.onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvMoneyOfTotalRefund = Utils.findRequiredViewAsType(source, R.id.tv_money_of_total_refund, "field 'tvMoneyOfTotalRefund'", TextView.class);
    target.tvRefundStyle = Utils.findRequiredViewAsType(source, R.id.tv_refund_style, "field 'tvRefundStyle'", TextView.class);
    target.courseRecyclerView = Utils.findRequiredViewAsType(source, R.id.course_recyclerView, "field 'courseRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RefundConfirmFormActivity target = this.target;
    // Nulling target marks the binding as spent, so a second unbind throws here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llBottom = null;
    target.tvOrderId = null;
    target.tvSureRefund = null;
    target.tvMoneyOfTotalRefund = null;
    target.tvRefundStyle = null;
    target.courseRecyclerView = null;

    // The anonymous listener holds a reference to the activity, so clearing it lets the activity
    // be collected after unbind.
    tvSureRefundView.setOnClickListener(null);
    tvSureRefundView = null;

    super.unbind();
  }
}
