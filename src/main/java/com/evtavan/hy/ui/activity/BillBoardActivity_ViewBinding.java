/*
 * Binds BillBoardActivity's list, back button, cover image and refresh layout from a root view,
 * and sends back-button clicks to the activity's onClick. unbind() clears those fields, removes
 * the click listener and then lets the base class release its own bindings. A second unbind()
 * throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class BillBoardActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
  private BillBoardActivity target;

  private View ivBackView;

  @UiThread
  public BillBoardActivity_ViewBinding(BillBoardActivity target) {
    // The window's decor view serves as the root, so the lookups search the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillBoardActivity_ViewBinding(final BillBoardActivity target, View source) {
    // The base class binds its views first, before this class fills the activity's own fields.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
    View view;
    // The view is also stored in ivBackView so unbind() can remove its listener later.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores clicks that arrive too soon after one it has already
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BillBoardActivity target = this.target;
    // A null target means bindings were already released, so a repeated call fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.ivBack = null;
    target.ivCover = null;
    target.swipeRefreshLayout = null;

    // Removing the listener drops the anonymous class's reference back to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;

    super.unbind();
  }
}
