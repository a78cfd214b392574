/*
 * Connects LivingBackListDialog's @BindView fields and @OnClick handler to views in its window;
 * ButterKnife.bind creates it. The constructor finds the three clickable views, casts them and
 * gives each a debouncing listener that forwards to onViewClicked. It then binds the RecyclerView
 * and the card background without listeners. unbind clears all of it and may run only once.
 */
package com.evtavan.hy.customview.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;

public class LivingBackListDialog_ViewBinding implements Unbinder {
  private LivingBackListDialog target;

  private View ivCoverView;

  private View tvLeaveRoomView;

  private View rlDismissView;

  @UiThread
  public LivingBackListDialog_ViewBinding(LivingBackListDialog target) {
    // Uses the dialog's decor view as the search root, so setContentView must come before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LivingBackListDialog_ViewBinding(final LivingBackListDialog target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException with the quoted field
    // description, so the dialog fails in onCreate at bind time instead of later on a null field.
    view = Utils.findRequiredView(source, R.id.iv_cover, "field 'ivCover' and method 'onViewClicked'");
    target.ivCover = Utils.castView(view, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    ivCoverView = view;
    // The debouncing listener drops rapid repeat clicks; an iv_cover click still reaches
    // onViewClicked, which ignores it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_leave_room, "field 'tvLeaveRoom' and method 'onViewClicked'");
    target.tvLeaveRoom = Utils.castView(view, R.id.tv_leave_room, "field 'tvLeaveRoom'", TextView.class);
    tvLeaveRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_dismiss, "field 'rlDismiss' and method 'onViewClicked'");
    target.rlDismiss = Utils.castView(view, R.id.rl_dismiss, "field 'rlDismiss'", RelativeLayout.class);
    rlDismissView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rv_course and rl_bg get no listeners, so only the fields are assigned.
    target.rvCourse = Utils.findRequiredViewAsType(source, R.id.rv_course, "field 'rvCourse'", RecyclerView.class);
    target.card_bg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'card_bg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LivingBackListDialog target = this.target;
    // Nulling target first turns a second unbind into an exception; removing the listeners stops
    // the views from calling into a released dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvLeaveRoom = null;
    target.rlDismiss = null;
    target.rvCourse = null;
    target.card_bg = null;

    ivCoverView.setOnClickListener(null);
    ivCoverView = null;
    tvLeaveRoomView.setOnClickListener(null);
    tvLeaveRoomView = null;
    rlDismissView.setOnClickListener(null);
    rlDismissView = null;
  }
}
