/*
 * Binds a SessionActivity to its layout. It looks up each required view by id under a root view,
 * stores it in the activity's fields, and sends clicks on five views to the activity's single
 * onViewClicked method through debouncing listeners. The clickable views are also kept here so
 * that unbind can detach their listeners later. The constructor needs the layout to be set up
 * first. unbind may run only once, and after it the activity's bound fields are null.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;
import com.evtavan.hy.customview.NoScrollViewPager;

public class SessionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Kept so that unbind can reach the activity's fields; it is set to null by unbind, and a null
   * value means the bindings were already cleared.
   */
  private SessionActivity target;

  /**
   * The click views are held here, apart from the activity's fields, because unbind must remove
   * every listener it set, including the one on iv_back, which has no activity field.
   */
  private View rlMessageClickView;

  private View rlPullClickView;

  private View rlActionClickView;

  private View llDialogClickView;

  private View ivBackClickView;

  @UiThread
  public SessionActivity_ViewBinding(SessionActivity target) {
    // The window's decor view is the root, so lookups search the whole window and only succeed
    // once the activity's content view is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SessionActivity_ViewBinding(final SessionActivity target, View source) {
    // The superclass binds its own views before this class binds the session views.
    super(target, source);

    this.target = target;

    View view;
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.vMessageTip = Utils.findRequiredView(source, R.id.v_message_tip, "field 'vMessageTip'");
    target.vMessageLine = Utils.findRequiredView(source, R.id.v_message_line, "field 'vMessageLine'");
    // The description string names the field and the method, and goes into the error raised if no
    // view with this id exists.
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageClickView = view;
    // Every click listener calls the same onViewClicked, so that method must tell the views apart
    // by the id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.vPullTip = Utils.findRequiredView(source, R.id.v_pull_tip, "field 'vPullTip'");
    target.vActionTip = Utils.findRequiredView(source, R.id.v_action_tip, "field 'vActionTip'");
    target.vPullLine = Utils.findRequiredView(source, R.id.v_pull_line, "field 'vPullLine'");
    target.vActionLine = Utils.findRequiredView(source, R.id.v_action_line, "field 'vActionLine'");
    view = Utils.findRequiredView(source, R.id.rl_pull, "field 'rlPull' and method 'onViewClicked'");
    target.rlPull = Utils.castView(view, R.id.rl_pull, "field 'rlPull'", RelativeLayout.class);
    rlPullClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'onViewClicked'");
    target.rlAction = Utils.castView(view, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
    rlActionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vpSession = Utils.findRequiredViewAsType(source, R.id.vp_session, "field 'vpSession'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog, "field 'llDialog' and method 'onViewClicked'");
    target.llDialog = Utils.castView(view, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
    llDialogClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // iv_back only gets a click listener and is not stored in any field of the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SessionActivity target = this.target;
    // A second call to unbind fails here instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;
    target.vMessageTip = null;
    target.vMessageLine = null;
    target.rlMessage = null;
    target.tvPull = null;
    target.tvAction = null;
    target.vPullTip = null;
    target.vActionTip = null;
    target.vPullLine = null;
    target.vActionLine = null;
    target.rlPull = null;
    target.rlAction = null;
    target.vpSession = null;
    target.llDialog = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable after unbind.
    rlMessageClickView.setOnClickListener(null);
    rlMessageClickView = null;
    rlPullClickView.setOnClickListener(null);
    rlPullClickView = null;
    rlActionClickView.setOnClickListener(null);
    rlActionClickView = null;
    llDialogClickView.setOnClickListener(null);
    llDialogClickView = null;
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;

    // The superclass clears its own bindings last, after this class has cleared the session views.
    super.unbind();
  }
}
