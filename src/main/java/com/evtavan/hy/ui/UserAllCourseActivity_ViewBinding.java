/*
 * Binds UserAllCourseActivity's view fields by id and routes clicks on the three filter tabs to
 * OnTyleclick, on top of the base activity binding that handles its own views. The constructor
 * fills the fields after the superclass constructor has run. unbind reverses this, clearing fields
 * and listeners before delegating to the superclass, and can succeed only once.
 */
package com.evtavan.hy.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.PullToUPRefreshLayout;

public class UserAllCourseActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    private UserAllCourseActivity target;

    /**
     * Tab views kept so unbind can detach their click listeners.
     */
    private View tvSelectOpenView;
    private View tvSelectVideoView;
    private View tvSelectVipView;

    @UiThread
    public UserAllCourseActivity_ViewBinding(UserAllCourseActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserAllCourseActivity_ViewBinding(final UserAllCourseActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // A required lookup raises an error naming the field when the id is absent or the view has
        // the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", PullToUPRefreshLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_select_open, "field 'tv_select_open' and method 'OnTyleclick'");
        target.tv_select_open = Utils.castView(view, R.id.tv_select_open, "field 'tv_select_open'", TextView.class);
        tvSelectOpenView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before passing the clicked view to
        // OnTyleclick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnTyleclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_video, "field 'tv_select_video' and method 'OnTyleclick'");
        target.tv_select_video = Utils.castView(view, R.id.tv_select_video, "field 'tv_select_video'", TextView.class);
        tvSelectVideoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnTyleclick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select_vip, "field 'tv_select_vip' and method 'OnTyleclick'");
        target.tv_select_vip = Utils.castView(view, R.id.tv_select_vip, "field 'tv_select_vip'", TextView.class);
        tvSelectVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnTyleclick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        UserAllCourseActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mSwipeRefreshLayout = null;
        target.tv_select_open = null;
        target.tv_select_video = null;
        target.tv_select_vip = null;

        // Removing the listeners stops the views from keeping the activity reachable through them.
        tvSelectOpenView.setOnClickListener(null);
        tvSelectOpenView = null;
        tvSelectVideoView.setOnClickListener(null);
        tvSelectVideoView = null;
        tvSelectVipView.setOnClickListener(null);
        tvSelectVipView = null;

        // Base bindings are released last.
        super.unbind();
    }
}
