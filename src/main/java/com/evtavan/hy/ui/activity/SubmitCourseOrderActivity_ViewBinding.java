/*
 * Binds the views of the activity's layout to the activity's fields and wires its two clickable
 * views to the activity's shared click handler. The constructor first lets the base binding do its
 * own lookups, then looks up each view by id and casts it to the field's widget type. The binding
 * keeps the activity in target and the clickable views in their own fields until unbind runs. Only
 * then does unbind clear the fields, detach the listeners and hand over to the base class. Unbind
 * may run only once per binding.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseActivity_ViewBinding;

public class SubmitCourseOrderActivity_ViewBinding extends BaseActivity_ViewBinding {

    /**
     * Holds the activity between construction and unbind; unbind sets it back to null, and that
     * null is how a second unbind call is detected.
     */
    private SubmitCourseOrderActivity target;

    /**
     * Uses the window's decor view as the search root, so every id is looked up across the whole
     * window content; the window must already hold the inflated layout.
     */
    @UiThread
    public SubmitCourseOrderActivity_ViewBinding(SubmitCourseOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Kept apart from the activity field so unbind can still remove the listener from this exact
     * view after the activity's own reference is nulled.
     */
    private View tvGoOrderView;
    /**
     * The super call must come first so the base class's views are bound before this class adds
     * its own. Each required lookup throws if its id is missing or its view has the wrong type, so
     * a layout change that drops or retypes a view fails here at once.
     */
    @UiThread
    public SubmitCourseOrderActivity_ViewBinding(final SubmitCourseOrderActivity target, View view) {
        super(target, view);
        this.target = target;
        // The description string only feeds the error message, naming both the field and the
        // handler that depend on this id.
        View view1 = Utils.findRequiredView(view, R.id.tv_go_order, "field 'tvGoOrder' and method 'onViewClicked'");
        target.tvGoOrder = Utils.castView(view1, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
        tvGoOrderView = view1;
        // The debouncing listener filters out rapid repeat clicks, then passes the clicked view to
        // onViewClicked; the view's id is the only thing that tells this button's click apart from
        // the combo-select row's.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.ivBack = Utils.findRequiredViewAsType(view,R.id.iv_back,"field 'ivBack'",ImageView.class);
        target.tvTitleTaocan = Utils.findRequiredViewAsType(view,R.id.tv_title_taocan,"field 'tvTitleTaocan'",TextView.class);
        target.ivImg = Utils.findRequiredViewAsType(view,R.id.iv_img,"field 'ivImg'",ImageView.class);
        target.rl1 = Utils.findRequiredViewAsType(view,R.id.rl1,"field 'rl1'", RelativeLayout.class);
        target.tvHead = Utils.findRequiredViewAsType(view,R.id.tv_head,"field 'tvHead'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(view,R.id.tv_count,"field 'tvCount'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvComboSelect = Utils.findRequiredViewAsType(view,R.id.tv_combo_select,"field 'tvComboSelect'",TextView.class);
        target.tvComboStyle = Utils.findRequiredViewAsType(view,R.id.tv_combo_style,"field 'tvComboStyle'",TextView.class);
        // Same pattern as the order button: find the view, cast it, keep the raw view for unbind,
        // and route its clicks to the one shared handler.
        View rl_combo_select_views = Utils.findRequiredView(view, R.id.rl_combo_select, "field 'rlComboSelect' and method 'onViewClicked'");
        target.rlComboSelect = Utils.castView(rl_combo_select_views,R.id.rl_combo_select,"field 'rlComboSelect'", RelativeLayout.class);
        rlComboSelectView = rl_combo_select_views;
        rl_combo_select_views.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvComboNumgo = Utils.findRequiredViewAsType(view,R.id.tv_combo_numgo,"field 'tvComboNumgo'",TextView.class);
        target.tvComboNumsub = Utils.findRequiredViewAsType(view,R.id.tv_combo_numsub,"field 'tvComboNumsub'",TextView.class);
        target.tvComboNumnew = Utils.findRequiredViewAsType(view,R.id.tv_combo_numnew,"field 'tvComboNumnew'",TextView.class);
        target.rlRootOrder = Utils.findRequiredViewAsType(view,R.id.rl_root_order,"field 'rlRootOrder'", RelativeLayout.class);
    }
    private View rlComboSelectView;

    /**
     * Nulls the activity fields, then detaches both listeners, and only then calls the base
     * unbind; calling it a second time throws instead of silently doing nothing.
     */
    @Override
    public void unbind() {
        SubmitCourseOrderActivity submitCourseOrderActivity = this.target;
        if (submitCourseOrderActivity != null) {
            this.target = null;
            submitCourseOrderActivity.tvGoOrder = null;
            submitCourseOrderActivity.ivBack = null;
            submitCourseOrderActivity.tvTitleTaocan = null;
            submitCourseOrderActivity.ivImg = null;
            submitCourseOrderActivity.rl1 = null;
            submitCourseOrderActivity.tvHead = null;
            submitCourseOrderActivity.tvCount = null;
            submitCourseOrderActivity.tvPrice = null;
            submitCourseOrderActivity.tvComboSelect = null;
            submitCourseOrderActivity.tvComboStyle = null;
            submitCourseOrderActivity.rlComboSelect = null;
            submitCourseOrderActivity.tvComboNumgo = null;
            submitCourseOrderActivity.tvComboNumsub = null;
            submitCourseOrderActivity.tvComboNumnew = null;
            submitCourseOrderActivity.rlRootOrder = null;
            // The anonymous listeners capture the activity, so leaving them attached would let
            // these views keep the activity reachable after unbind.
            this.tvGoOrderView.setOnClickListener(null);
            this.tvGoOrderView = null;
            this.rlComboSelectView.setOnClickListener(null);
            this.rlComboSelectView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
