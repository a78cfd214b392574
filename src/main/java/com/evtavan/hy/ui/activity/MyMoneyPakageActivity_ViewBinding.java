/*
 * Binds MyMoneyPakageActivity's fields and click handlers to views found by id in a source view.
 * It keeps the two clickable views so unbind can remove their listeners before clearing the
 * fields.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class MyMoneyPakageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyMoneyPakageActivity target;

  private View moneyLayoutView;

  private View cardView;

  @UiThread
  public MyMoneyPakageActivity_ViewBinding(MyMoneyPakageActivity target) {
    // Uses the window's decor view as the source, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyPakageActivity_ViewBinding(MyMoneyPakageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'tvMoney'", TextView.class);
    target.tvQuanCount = Utils.findRequiredViewAsType(source, R.id.tv_quan_count, "field 'tvQuanCount'", TextView.class);
    // money_layout is both a field and a click target, so it is found once, cast to LinearLayout
    // and kept for unbind.
    View view = Utils.findRequiredView(source, R.id.money_layout, "field 'moneyLayouut' and method 'click'");
    target.moneyLayouut = Utils.castView(view, R.id.money_layout, "field 'moneyLayouut'", LinearLayout.class);
    moneyLayoutView = view;
    // Clicks go through a debouncing listener to the activity's click method, which branches on
    // the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_down_view, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // rl_card has no field, only the click handler, so only the view reference is kept.
    view = Utils.findRequiredView(source, R.id.rl_card, "method 'click'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyMoneyPakageActivity target = this.target;
    // Unbinding works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvQuanCount = null;
    target.moneyLayouut = null;
    target.refreshLayout = null;

    // Removing the listeners stops the views from calling into the activity after unbind.
    moneyLayoutView.setOnClickListener(null);
    moneyLayoutView = null;
    cardView.setOnClickListener(null);
    cardView = null;

    super.unbind();
  }
}
