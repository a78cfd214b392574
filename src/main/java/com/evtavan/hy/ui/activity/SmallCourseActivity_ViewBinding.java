/*
 * Wires SmallCourseActivity's ten view fields and three click targets to the inflated layout, in
 * addition to whatever BaseStatus2Activity_ViewBinding binds, and undoes that wiring in unbind.
 * The message icon, rl_on and rl_show_pop all route to the same onViewClicked(View), which
 * receives the clicked view so it can tell them apart. unbind clears this class's fields and
 * listeners before calling the superclass unbind.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;

public class SmallCourseActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
    private SmallCourseActivity target;

    /**
     * These three clickable views are not fields on the activity, so they are kept here for unbind
     * to detach their listeners.
     */
    private View viewIvMessage;
    private View viewRlOn;
    private View viewRlShowPop;

    @UiThread
    public SmallCourseActivity_ViewBinding(SmallCourseActivity target) {
        // Searches from the window's decor view, so ids anywhere in the activity layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SmallCourseActivity_ViewBinding(final SmallCourseActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Each typed lookup throws with the quoted description when the id is missing or the view
        // has another type; for example, a layout without rv reports "field 'recyclerView'".
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.llTopTitle = Utils.findRequiredViewAsType(source, R.id.ll_top_title, "field 'llTopTitle'", LinearLayout.class);
        // hideDark is looked up without a type argument, so any View in that slot is accepted.
        target.hideDark = Utils.findRequiredView(source, R.id.hide_dark_view, "field 'hideDark'");
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", RelativeLayout.class);
        target.ivUpDown = Utils.findRequiredViewAsType(source, R.id.iv_up_down, "field 'ivUpDown'", ImageView.class);
        target.ivOn = Utils.findRequiredViewAsType(source, R.id.iv_on, "field 'ivOn'", ImageView.class);
        target.tvOfText = Utils.findRequiredViewAsType(source, R.id.tv_of_text, "field 'tvOfText'", TextView.class);
        // The local view variable is reused for all three listener lookups, and each result is
        // stored in its own field before the next lookup.
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        viewIvMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing p0, the clicked view, lets the single shared handler branch on which of
                // the three views was tapped.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_on, "method 'onViewClicked'");
        viewRlOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_show_pop, "method 'onViewClicked'");
        viewRlShowPop = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmallCourseActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipeRefreshLayout = null;
        target.recyclerView = null;
        target.tvTitle = null;
        target.llTopTitle = null;
        target.hideDark = null;
        target.container = null;
        target.topBar = null;
        target.ivUpDown = null;
        target.ivOn = null;
        target.tvOfText = null;

        // Detaching each listener drops its reference to the activity before the saved views are
        // released.
        viewIvMessage.setOnClickListener(null);
        viewIvMessage = null;
        viewRlOn.setOnClickListener(null);
        viewRlOn = null;
        viewRlShowPop.setOnClickListener(null);
        viewRlShowPop = null;

        // The superclass unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
