/*
 * Finds the coupon selection screen's list, refresh layout and two footer texts under the given
 * root and stores them in the activity's fields, then routes clicks on the OK button to
 * onViewClicked. unbind nulls those fields, detaches the OK listener and then runs the base
 * unbind; calling it a second time throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class QuansSelectActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private QuansSelectActivity target;

  /**
   * The activity has no field for the OK button, so this reference is the only way unbind can
   * reach the view to remove its listener.
   */
  private View okBtnClickView;

  @UiThread
  public QuansSelectActivity_ViewBinding(QuansSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuansSelectActivity_ViewBinding(final QuansSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.quans_recycle, "field 'mRecyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvQuanCount = Utils.findRequiredViewAsType(source, R.id.selected_desc, "field 'tvQuanCount'", TextView.class);
    target.tvQuanMoney = Utils.findRequiredViewAsType(source, R.id.delete_money, "field 'tvQuanMoney'", TextView.class);
    // This lookup exists only to attach the click listener, so no cast or field assignment
    // follows.
    view = Utils.findRequiredView(source, R.id.ok_btn, "method 'onViewClicked'");
    okBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuansSelectActivity target = this.target;
    // Prevents unbinding twice, since the listener view is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.refreshLayout = null;
    target.tvQuanCount = null;
    target.tvQuanMoney = null;

    okBtnClickView.setOnClickListener(null);
    okBtnClickView = null;

    super.unbind();
  }
}
