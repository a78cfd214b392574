/*
 * Binds the newer order screen's views to the activity's fields and routes two clickable views to
 * one click handler. The layout overlaps with the other order binding, but this one adds the
 * price, amount-due, pay-type and period views and has no coupon text or pay list. The
 * two-argument constructor runs the base binding first, then binds each field by id with a type
 * check. It keeps the activity and both clickable views until unbind clears them all. Unbind then
 * nulls the 26 activity fields it set. A second unbind throws.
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

public class SubmitOrderNewActivity_ViewBinding extends BaseStatus2Activity_ViewBinding {

    /**
     * Stays set until the first unbind; that null is how a repeated unbind is detected.
     */
    private SubmitOrderNewActivity target;

    /**
     * The decor view is the root of every id lookup, so this must run after the activity's layout
     * has been inflated.
     */
    @UiThread
    public SubmitOrderNewActivity_ViewBinding(SubmitOrderNewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Held so unbind can detach the order button's listener even after the activity's field for it
     * is null.
     */
    private View tvGoOrderView;
    /**
     * Base lookups must come first because this class builds on them. A missing id or a view of
     * another class throws during construction, naming the field in the message.
     */
    @UiThread
    public SubmitOrderNewActivity_ViewBinding(final SubmitOrderNewActivity target, View view) {
        super(target, view);
        this.target = target;
        View view1 = Utils.findRequiredView(view, R.id.tv_go_order, "field 'tvGoOrder' and method 'onViewClicked'");
        target.tvGoOrder = Utils.castView(view1, R.id.tv_go_order, "field 'tvGoOrder'", TextView.class);
        tvGoOrderView = view1;
        // The debounced listener passes the clicked view to onViewClicked, so the handler must use
        // the view's id to tell the order button from the combo row.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvComboContent = Utils.findRequiredViewAsType(view,R.id.rv_combo_content,"field 'rvComboContent'", NoScrollRecyclerView.class);
        target.ivImg = Utils.findRequiredViewAsType(view,R.id.iv_img,"field 'ivImg'", ImageView.class);
        target.ivDownTag = Utils.findRequiredViewAsType(view, R.id.iv_down_tag, "field 'ivDownTag'",ImageView.class);
        // rl1 is checked as a CardView here, so this screen's layout must declare that id as one.
        target.rl1 = Utils.findRequiredViewAsType(view,R.id.rl1,"field 'rl1'",CardView.class);
        target.mLayout = Utils.findRequiredViewAsType(view, R.id.rl_order_content, "field 'mLayout'",RelativeLayout.class);
        target.tvHead = Utils.findRequiredViewAsType(view,R.id.tv_head,"field 'tvHead'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(view, R.id.tv_price, "field 'tvPrice'",TextView.class);
        target.tvOldPrice = Utils.findRequiredViewAsType(view, R.id.tv_old_price, "field 'tvOldPrice'",TextView.class);
        target.tvComboCount = Utils.findRequiredViewAsType(view, R.id.tv_combo_count, "field 'tvComboCount'",TextView.class);
        // The second and last click source, bound and kept the same way as the order button.
        View view2 = Utils.findRequiredView(view, R.id.rl_show_combo, "field 'rlShowCombo' and method 'onViewClicked'");
        target.rlShowCombo = Utils.castView(view2,R.id.rl_show_combo,"field 'rlShowCombo'",RelativeLayout.class);
        rlShowComboView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llComboContent = Utils.findRequiredViewAsType(view,R.id.ll_combo_content,"field 'llComboContent'",LinearLayout.class);
        target.tvComboNumgo = Utils.findRequiredViewAsType(view,R.id.tv_combo_numgo,"field 'tvComboNumgo'",TextView.class);
        target.tvOrderNo = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'tvOrderNo'", TextView.class);
        target.tvComboNumsub = Utils.findRequiredViewAsType(view,R.id.tv_combo_numsub,"field 'tvComboNumsub'",TextView.class);
        // These three lookups do no cast; only the view's existence in the layout is checked.
        target.rlOriginView = Utils.findRequiredView(view, R.id.rl_origin_view, "field 'rlOriginView'");
        target.rlQuanView = Utils.findRequiredView(view, R.id.rl_quan_view, "field 'rlQuanView'");
        target.quanView = Utils.findRequiredView(view, R.id.quan_view, "field 'quanView'");
        target.jiFenShowLayout = Utils.findRequiredViewAsType(view, R.id.jifen_only_show_layout, "field 'jiFenShowLayout'", LinearLayout.class);
        target.tvTakeJifen = Utils.findRequiredViewAsType(view, R.id.tv_jifen_xiaohao, "field 'tvTakeJifen'", TextView.class);
        // These fields are the ones this binding adds beyond the older order screen; each must be
        // a TextView or ImageView as requested.
        target.tv_now_price = Utils.findRequiredViewAsType(view, R.id.tv_now_price, "field 'tv_now_price'", TextView.class);
        target.tv_should_pay_amount = Utils.findRequiredViewAsType(view, R.id.tv_should_pay_amount, "field 'tv_should_pay_amount'", TextView.class);
        target.payTypeImg = Utils.findRequiredViewAsType(view, R.id.iv_pay_type, "field 'payTypeImg'", ImageView.class);
        target.payTypeName = Utils.findRequiredViewAsType(view, R.id.tv_pay_type, "field 'payTypeName'", TextView.class);
        target.periodCount = Utils.findRequiredViewAsType(view, R.id.tv_pay_period, "field 'periodCount'", TextView.class);
        target.tvComboNumnew = Utils.findRequiredViewAsType(view,R.id.tv_combo_numnew,"field 'tvComboNumnew'", BrandMiddleTextView.class);
    }
    private View rlShowComboView;

    @Override
    public void unbind() {
        SubmitOrderNewActivity submitOrderNewActivity = this.target;
        if (submitOrderNewActivity != null) {
            this.target = null;
            submitOrderNewActivity.tvGoOrder = null;
            submitOrderNewActivity.rvComboContent = null;
            submitOrderNewActivity.ivImg = null;
            submitOrderNewActivity.ivDownTag = null;
            submitOrderNewActivity.rl1 = null;
            submitOrderNewActivity.mLayout = null;
            submitOrderNewActivity.tvHead = null;
            submitOrderNewActivity.tvPrice = null;
            submitOrderNewActivity.tvOldPrice = null;
            submitOrderNewActivity.tvComboCount = null;
            submitOrderNewActivity.rlShowCombo = null;
            submitOrderNewActivity.llComboContent = null;
            submitOrderNewActivity.tvComboNumgo = null;
            submitOrderNewActivity.tvOrderNo = null;
            submitOrderNewActivity.tvComboNumsub = null;
            submitOrderNewActivity.rlOriginView = null;
            submitOrderNewActivity.rlQuanView = null;
            submitOrderNewActivity.quanView = null;
            submitOrderNewActivity.jiFenShowLayout = null;
            submitOrderNewActivity.tvTakeJifen = null;
            submitOrderNewActivity.tv_now_price = null;
            submitOrderNewActivity.tv_should_pay_amount = null;
            submitOrderNewActivity.payTypeImg = null;
            submitOrderNewActivity.payTypeName = null;
            submitOrderNewActivity.periodCount = null;
            submitOrderNewActivity.tvComboNumnew = null;
            // Each listener holds the activity, so it must be removed or the view would keep the
            // activity reachable.
            this.tvGoOrderView.setOnClickListener(null);
            this.tvGoOrderView = null;
            this.rlShowComboView.setOnClickListener(null);
            this.rlShowComboView = null;
            super.unbind();
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
