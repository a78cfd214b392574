/*
 * Binds the order screen's views to the activity's fields and sends three clickable views to one
 * click handler. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor first runs the base binding, then binds each field by id. It casts most
 * views to a widget type, but stores three of them as plain views. The binding keeps the activity
 * and the three clickable views until unbind runs. Unbind then nulls the 29 activity fields it
 * set, detaches each listener and lets the base class clean up. A second unbind throws.
 */
package com.evtavan.hy.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtavan.hy.R;
import com.evtavan.hy.base.BaseStatus2Activity_ViewBinding;
import com.evtavan.hy.customview.BrandMiddleTextView;
import com.evtavan.hy.customview.NoScrollRecyclerView;

public class SubmitOrderActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {
    /**
     * Non-null from construction until the first unbind; that null marks the binding as already
     * cleared.
     */
    private SubmitOrderActivity target;

    /**
     * Relies on the activity's content already being set, since the decor view is the root for
     * every id lookup below.
     */
    @UiThread
    public SubmitOrderActivity_ViewBinding(SubmitOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each clickable view is held in its own field so unbind can remove its listener after the
     * activity's field for it has been cleared.
     */
    private View tvGoOrderView;
    @UiThread
    public SubmitOrderActivity_ViewBinding(final SubmitOrderActivity target, View source) {
        super(target, source);
        this.target = target;
        View view1 = Utils.findRequiredView(source, R.id.tv_go_order, "field 'tvGoOrder' and method 'onViewClicked'");
        target.tvGoOrder = Utils.castView(view1, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
        tvGoOrderView = view1;
        // Clicks pass through the debouncing filter and reach onViewClicked with the clicked view,
        // which is the only way the shared handler can tell the three sources apart.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(android.view.View p0) {
                target.onViewClicked(p0);
            }
        });
        // The recycler is cast to the app's NoScrollRecyclerView, so the layout must use that
        // class here and not a plain RecyclerView.
        target.rvComboContent = Utils.findRequiredViewAsType(source,R.id.rv_combo_content,"field 'rvComboContent'", NoScrollRecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(source,R.id.iv_img,"field 'ivImg'", ImageView.class);
        target.ivDownTag = Utils.findRequiredViewAsType(source, R.id.iv_down_tag, "field 'ivDownTag'",ImageView.class);
        // Here rl1 must be a CardView, so this screen's layout has to declare that id with a
        // CardView.
        target.rl1 = Utils.findRequiredViewAsType(source,R.id.rl1,"field 'rl1'",CardView.class);
        // The field name does not follow the id; a search for rl_order_content leads to mLayout.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.rl_order_content, "field 'mLayout'",RelativeLayout.class);
        target.tvHead = Utils.findRequiredViewAsType(source,R.id.tv_head,"field 'tvHead'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'",TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tvOldPrice'",TextView.class);
        target.tvComboCount = Utils.findRequiredViewAsType(source, R.id.tv_combo_count, "field 'tvComboCount'",TextView.class);
        // The second click source, handled the same way as the order button: find, cast, keep the
        // raw view, attach a debounced listener.
        View view = Utils.findRequiredView(source, R.id.rl_show_combo, "field 'rlShowCombo' and method 'onViewClicked'");
        target.rlShowCombo = Utils.castView(view, R.id.rl_show_combo,"field 'rlShowCombo'", RelativeLayout.class);
        rlShowComboView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.llComboContent = Utils.findRequiredViewAsType(source, R.id.ll_combo_content, "field 'llComboContent'",LinearLayout.class);
        target.tvComboNumgo = Utils.findRequiredViewAsType(source, R.id.tv_combo_numgo, "field 'tvComboNumgo'",TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvComboNumsub = Utils.findRequiredViewAsType(source, R.id.tv_combo_numsub, "field 'tvComboNumsub'",TextView.class);
        // These three lookups do no cast, so only the view's presence is checked; any View
        // subclass in the layout is accepted.
        target.rlOriginView = Utils.findRequiredView(source, R.id.rl_origin_view, "field 'rlOriginView'");
        target.rlQuanView = Utils.findRequiredView(source, R.id.rl_quan_view, "field 'rlQuanView'");
        target.quanView = Utils.findRequiredView(source, R.id.quan_view, "field 'quanView'");
        target.jiFenShowLayout = Utils.findRequiredViewAsType(source, R.id.jifen_only_show_layout, "field 'jiFenShowLayout'", LinearLayout.class);
        target.tvTakeJifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen_xiaohao, "field 'tvTakeJifen'", TextView.class);
        target.tvQuanMoney = Utils.findRequiredViewAsType(source, R.id.tv_quan_money, "field 'tvQuanMoney'", TextView.class);
        target.tvMoreText = Utils.findRequiredViewAsType(source, R.id.more_text, "field 'tvMoreText'", TextView.class);
        target.ivMoreIrror = Utils.findRequiredViewAsType(source, R.id.more_irror, "field 'ivMoreIrror'", ImageView.class);
        target.quanLayout = Utils.findRequiredViewAsType(source, R.id.quans_layout, "field 'quanLayout'", LinearLayout.class);
        // The third click source, a LinearLayout bound under a field name that differs from its id
        // more_layout.
        View view2 = Utils.findRequiredView(source, R.id.more_layout, "field 'morePayLayout' and method 'onViewClicked'");
        target.morePayLayout = Utils.castView(view2, R.id.more_layout, "field 'morePayLayout'", LinearLayout.class);
        morePayLayoutView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRemainningLayout = Utils.findRequiredViewAsType(source, R.id.remainning_layout, "field 'mRemainningLayout'", LinearLayout.class);
        target.mRemainning = Utils.findRequiredViewAsType(source, R.id.tv_remaning, "field 'mRemainning'", TextView.class);
        // Cast to the app's BrandMiddleTextView, so the layout must use that class for this id.
        target.tvComboNumnew = Utils.findRequiredViewAsType(source, R.id.tv_combo_numnew, "field 'tvComboNumnew'",BrandMiddleTextView.class);
        target.rvPayRv = Utils.findRequiredViewAsType(source, R.id.rv_pay_rv, "field 'rvPayRv'",NoScrollRecyclerView.class);
    }

    /**
     * Declared below the constructor but set inside it; field order has no effect on when the
     * value is assigned.
     */
    private View rlShowComboView;
    private View morePayLayoutView;

    @Override
    public void unbind() {
        SubmitOrderActivity submitOrderActivity = this.target;
        if (submitOrderActivity != null) {
            this.target = null;
            submitOrderActivity.tvGoOrder = null;
            submitOrderActivity.rvComboContent = null;
            submitOrderActivity.ivImg = null;
            submitOrderActivity.ivDownTag = null;
            submitOrderActivity.rl1 = null;
            submitOrderActivity.mLayout = null;
            submitOrderActivity.tvHead = null;
            submitOrderActivity.tvPrice = null;
            submitOrderActivity.tvOldPrice = null;
            submitOrderActivity.tvComboCount = null;
            submitOrderActivity.rlShowCombo = null;
            submitOrderActivity.llComboContent = null;
            submitOrderActivity.tvComboNumgo = null;
            submitOrderActivity.tvOrderNo = null;
            submitOrderActivity.tvComboNumsub = null;
            submitOrderActivity.rlOriginView = null;
            submitOrderActivity.rlQuanView = null;
            submitOrderActivity.quanView = null;
            submitOrderActivity.jiFenShowLayout = null;
            submitOrderActivity.tvTakeJifen = null;
            submitOrderActivity.tvQuanMoney = null;
            submitOrderActivity.tvMoreText = null;
            submitOrderActivity.ivMoreIrror = null;
            submitOrderActivity.quanLayout = null;
            submitOrderActivity.morePayLayout = null;
            submitOrderActivity.mRemainningLayout = null;
            submitOrderActivity.mRemainning = null;
            submitOrderActivity.tvComboNumnew = null;
            submitOrderActivity.rvPayRv = null;
            // The listeners capture the activity, so removing them drops the views' last link to
            // it through these bindings.
            this.tvGoOrderView.setOnClickListener(null);
            this.tvGoOrderView = null;
            this.rlShowComboView.setOnClickListener(null);
            this.rlShowComboView = null;
            this.morePayLayoutView.setOnClickListener(null);
            this.morePayLayoutView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
