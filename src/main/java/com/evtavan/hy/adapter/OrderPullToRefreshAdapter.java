/*
 * Binds each order row. getOrderStatus turns the status code into a label and sets which of the
 * pay, cancel and delete buttons are visible. convert then rebuilds the row's course entry,
 * formats the two money fields to two decimals and wires the three buttons. Button taps go to the
 * listener set through setmOnOrderHandleListener, which gets the row's current adapter position.
 * If no listener has been set, taps do nothing.
 */
package com.evtavan.hy.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SystemUtil;
import com.renlerio.common.domain.Order;

import java.text.DecimalFormat;
import java.util.List;

public class OrderPullToRefreshAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Optional; each click handler checks it for null before calling it.
     */
    private onOrderHandleListener mOnOrderHandleListener;

    public OrderPullToRefreshAdapter(List<Order> list) {
        super(R.layout.order_recyclerview_item, list);
    }

    /**
     * Sets button visibility as a side effect as well as returning the label. A status not listed
     * returns "" and leaves the three buttons as they were, which on a recycled holder may come
     * from another order.
     */
    public String getOrderStatus(String status, BaseViewHolder helper) {
        String tips = "";
        // "1110" is the only status that shows pay and cancel. "1111" through "1114" show delete
        // only.
        if ("1110".equals(status)) {
            tips = "待支付";
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        } else if ("1111".equals(status)) {
            tips = "已付款";
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else if ("1112".equals(status)) {
            tips = "已关闭";
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else if ("1113".equals(status)) {
            tips = "已退款";
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else if ("1114".equals(status)) {
            tips = "已结束";
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.VISIBLE);
        } else if ("1115".equals(status)) {
            // "1115" hides all three buttons, so the row offers no actions.
            tips = "部分付款";
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_delete).setVisibility(View.GONE);
        }
        return tips;
    }

    public void setmOnOrderHandleListener(onOrderHandleListener mOnOrderHandleListener) {
        this.mOnOrderHandleListener = mOnOrderHandleListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final Order item) {
        String orderStatus = getOrderStatus(item.getStatus(), helper);
        LinearLayout ll_order_list = (LinearLayout) helper.getView(R.id.ll_order_list);
        // Clearing first keeps recycled rows from piling up entries, so each row holds exactly one
        // freshly inflated item view.
        ll_order_list.removeAllViews();
        View inflate = View.inflate(mContext, R.layout.item_order, null);
        TextView tv_courses = (TextView) inflate.findViewById(R.id.tv_courses);
        TextView tv_price = (TextView) inflate.findViewById(R.id.tv_price);
        ImageView iv_icon = (ImageView) inflate.findViewById(R.id.iv_icon);
        tv_courses.setText(item.getTitle());
        PicassoHelp.initDefaultImage(item.getIcon(), iv_icon);
        ll_order_list.addView(inflate);
        inflate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty order details list makes get(0) throw, which is caught and printed, so
                // the tap then does nothing beyond the count call if that succeeded.
                try {
                    CountUtils.addAppCount(mContext, AppCountEnum.C10022,
                            "type", "订单");
                    SystemUtil.selectCourse(mContext, item.getTeacherMethod(), item.getOrderDetails().get(0).getCourseIdFk());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        helper.setText(R.id.tv_ordersNo, item.getOrdersNo());
        String dueMoneyStr;
        String paidMoneyStr;
        try {
            // For example, "12.5" becomes "12.50". If either value is null or not numeric, the
            // catch shows both raw strings instead.
            DecimalFormat df = new DecimalFormat("0.00");
            dueMoneyStr = df.format(Double.parseDouble(item.getDueMoney()));
            paidMoneyStr = df.format(Double.parseDouble(item.getPaidMoney()));
        } catch (Exception e) {
            dueMoneyStr = item.getDueMoney();
            paidMoneyStr = item.getPaidMoney();
        }

        // With no details, tv_price keeps the text from the freshly inflated item_order layout.
        if (!item.getOrderDetails().isEmpty()) {
            tv_price.setText("¥" + item.getOrderDetails().get(0).getPrice());
        }
        helper.setText(R.id.tv_too_pay, "¥" + dueMoneyStr);
        helper.setText(R.id.tv_total, "¥" + paidMoneyStr);
        helper.setText(R.id.tv_name, item.getCateName());
        helper.setText(R.id.tv_status, orderStatus);

        // Listeners are set again on every bind. Because getAdapterPosition is read at click time,
        // the listener gets the row's position when tapped, not when bound.
        helper.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderHandleListener != null) {
                    mOnOrderHandleListener.onPay(helper.getAdapterPosition());
                }
            }
        });

        helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderHandleListener != null) {
                    mOnOrderHandleListener.onCancel(helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderHandleListener != null) {
                    mOnOrderHandleListener.onDel(helper.getAdapterPosition());
                }
            }
        });


    }

    /**
     * Each callback receives the adapter position of the tapped row, which the caller can use to
     * look up the Order.
     */
    public interface onOrderHandleListener {
        void onPay(int position);

        void onCancel(int position);

        void onDel(int position);
    }
}
