/*
 * Binds views from a fragment layout into MsgFragment's fields and wires five clickable containers
 * to the fragment's single onViewClicked handler. unbind later undoes both steps. The constructor
 * looks up each view by id under source and casts it where the field needs a specific type. It
 * also keeps the five clickable views in its own fields so their listeners can be removed later.
 * The target reference is the shared state: it is set once in the constructor and cleared at the
 * start of unbind, so a second unbind fails.
 */
package com.evtavan.hy.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.customview.NoScrollViewPager;

public class MsgFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; null means the bindings have already been
     * cleared.
     */
    private MsgFragment target;

    /**
     * The five clickable views are kept here as well as on the target, so unbind can still reach
     * them to detach listeners after the target's fields are nulled.
     */
    private View rlMessageView;
    private View btRefreshView;
    private View rlPullView;
    private View rlActionView;
    private View llDialogView;

    @UiThread
    public MsgFragment_ViewBinding(final MsgFragment target, View source) {
        this.target = target;

        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
        target.vMessageTip = Utils.findRequiredView(source, R.id.v_message_tip, "field 'vMessageTip'");
        target.vMessageLine = Utils.findRequiredView(source, R.id.v_message_line, "field 'vMessageLine'");

        View view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onViewClicked'");
        // The same looked-up view serves both the typed field and the listener; castView fails
        // with the field description if the view is not a RelativeLayout.
        target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
        this.rlMessageView = view;
        // All five listeners call the same onViewClicked, so the handler must tell them apart by
        // the clicked view, for example by its id. The debouncing listener ignores a repeat click
        // that arrives before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvPull = Utils.findRequiredViewAsType(source, R.id.tv_pull, "field 'tvPull'", TextView.class);
        View view1 = Utils.findRequiredView(source, R.id.bt_refresh, "field 'btLogin' and method 'onViewClicked'");
        target.btLogin = Utils.castView(view1, R.id.bt_refresh, "field 'btLogin'", TextView.class);
        this.btRefreshView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.vPullTip = Utils.findRequiredView(source, R.id.v_pull_tip, "field 'vPullTip'");
        target.vPullLine = Utils.findRequiredView(source, R.id.v_pull_line, "field 'vPullLine'");

        View view2 = Utils.findRequiredView(source, R.id.rl_pull, "field 'rlPull' and method 'onViewClicked'");
        target.rlPull = Utils.castView(view2, R.id.rl_pull, "field 'rlPull'", RelativeLayout.class);
        this.rlPullView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.vActionTip = Utils.findRequiredView(source, R.id.v_action_tip, "field 'vActionTip'");
        target.vActionLine = Utils.findRequiredView(source, R.id.v_action_line, "field 'vActionLine'");
        View view3 = Utils.findRequiredView(source, R.id.rl_action, "field 'rlAction' and method 'onViewClicked'");
        target.rlAction = Utils.castView(view3, R.id.rl_action, "field 'rlAction'", RelativeLayout.class);
        this.rlActionView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.ll_dialog, "field 'llDialog' and method 'onViewClicked'");
        target.llDialog = Utils.castView(view4, R.id.ll_dialog, "field 'llDialog'", LinearLayout.class);
        this.llDialogView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // These views get no listener, so this binding keeps no copy of them.
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        target.vpSession = Utils.findRequiredViewAsType(source, R.id.vp_session, "field 'vpSession'", NoScrollViewPager.class);
        target.rl_system_login = Utils.findRequiredViewAsType(source, R.id.rl_system_login, "field 'rl_system_login'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MsgFragment target = this.target;
        // The first unbind clears target, so a second call throws here and leaves the fragment's
        // fields untouched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields removes the fragment's references to this view hierarchy.
        target.tvMessage = null;
        target.vMessageTip = null;
        target.vMessageLine = null;
        target.rlMessage = null;

        target.tvPull = null;
        target.btLogin = null;
        target.vPullTip = null;
        target.vPullLine = null;
        target.rlPull = null;

        target.tvAction = null;
        target.vActionTip = null;
        target.vActionLine = null;
        target.rlAction = null;

        target.llDialog = null;
        target.topBar = null;
        target.vpSession = null;
        target.rl_system_login = null;

        // Each listener holds the target, so detaching it removes the view's reference back to the
        // fragment. This step uses the binding's own copies because the target's fields were
        // nulled above.
        this.rlMessageView.setOnClickListener(null);
        this.rlMessageView = null;
        this.btRefreshView.setOnClickListener(null);
        this.btRefreshView = null;
        this.rlPullView.setOnClickListener(null);
        this.rlPullView = null;
        this.rlActionView.setOnClickListener(null);
        this.rlActionView = null;
        this.llDialogView.setOnClickListener(null);
        this.llDialogView = null;
    }
}
