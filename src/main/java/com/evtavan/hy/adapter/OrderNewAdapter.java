/*
 * Binds each Order into an order_new_item row of a BaseQuickAdapter list. convert first calls
 * getOrderStatus to reset and set the status-driven buttons, then rebuilds the nested course rows
 * through initInnerItems, formats the amounts and wires the click handlers. Pay and cancel clicks
 * are passed to the listener registered by the host, while the detail, course and after-sale
 * clicks start activities directly. The adapter-wide mType, set through setType, labels the
 * analytics for course clicks, and one shared CountDownTimer hides the tip banner.
 */
package com.evtavan.hy.adapter;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evtavan.hy.R;
import com.evtavan.hy.helper.PicassoHelp;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.ui.activity.AfterSaleActivity;
import com.evtavan.hy.ui.activity.ComplaintTaskActivity;
import com.evtavan.hy.ui.activity.WebViewActivity;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.evtavan.hy.util.analysis.TanZhouAppDataAPI;
import com.evtavan.hy.util.analysis.constant.EventType;
import com.evtavan.hy.util.analysis.util.AopUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.Order;
import com.renlerio.common.domain.OrderDetails;

import java.text.DecimalFormat;
import java.util.List;

public class OrderNewAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    /**
     * Tab index read at click time by the course-row analytics, where 0 to 3 map to the 全部, 未支付,
     * 已支付 and 已关闭 labels; any other value sends empty label and code strings.
     */
    private int mType;
    private onOrderHandleListener mOnOrderHandleListener;
    /**
     * One timer for the whole adapter, so starting a new one cancels whichever row's timer was
     * still running.
     */
    private CountDownTimer mCountDownTimer;

    public void setType(int type) {
        mType = type;
    }

    public OrderNewAdapter(List<Order> list) {
        super(R.layout.order_new_item, list);
    }

    public void setmOnOrderHandleListener(onOrderHandleListener onOrderHandleListener) {
        mOnOrderHandleListener = onOrderHandleListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final Order item) {
        TextView tv_contact_kefu = helper.getView(R.id.tv_contact_kefu);
        RelativeLayout rl_order_tip = helper.getView(R.id.rl_order_tip);
        // Must run before the tip check below, because it resets the visibility of tv_contact_kefu
        // and of the action buttons on this possibly recycled row.
        String appOrderStatus = getOrderStatus(item.getStatus(), item.getOrderType(), helper, tv_contact_kefu, item.getComplaintDealStatus());

        LinearLayout ll_order_list = helper.getView(R.id.ll_order_list);
        // A recycled holder still holds the course views of the order it showed before; without
        // clearing them the new courses would be appended after the old ones.
        ll_order_list.removeAllViews();
        initInnerItems(ll_order_list, item, helper);
        helper.setText(R.id.tv_course_count, "共" + item.getOrderDetails().size() + "门课程");
        helper.setText(R.id.tv_ordersNo, item.getOrdersNo());
        String dueMoney;
        String paidMoney;
        // For example, "12.5" becomes "12.50"; if parsing throws on a null or non-numeric string,
        // the raw strings are shown instead.
        try {
            DecimalFormat df = new DecimalFormat("0.00");
            dueMoney = df.format(Double.parseDouble(item.getDueMoney()));
            paidMoney = df.format(Double.parseDouble(item.getPaidMoney()));
        } catch (Exception e) {
            dueMoney = item.getDueMoney();
            paidMoney = item.getPaidMoney();
        }
        helper.setText(R.id.tv_too_pay, "¥" + dueMoney);
        helper.setText(R.id.tv_total, "¥" + paidMoney);

        helper.setText(R.id.tv_status, appOrderStatus);
        helper.getView(R.id.tv_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderHandleListener != null) {
                    mOnOrderHandleListener.onPay(item);
                }
            }
        });

        helper.getView(R.id.tv_remainning_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderHandleListener != null) {
                    mOnOrderHandleListener.onPay(item);
                }
            }
        });

        helper.getView(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderHandleListener != null) {
                    // The position is read when the click happens, not when the row is bound, so
                    // it follows later inserts and removals.
                    mOnOrderHandleListener.onCancel(item,helper.getAdapterPosition());
                }
            }
        });
        helper.getView(R.id.tv_order_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The page URL is Constant.webUnbind plus the order-detail path with this order's
                // id as orderId, and the extra asks the web screen to hide its title.
                intent.putExtra("url", Constant.webUnbind + "i/orderDetail?orderId=" + item.getId());
                intent.putExtra("isNeedHindTitle",true);
                mContext.startActivity(intent);
            }
        });

        LinearLayout real_pay_layout = helper.getView(R.id.real_pay_layout);
        // Hidden for status 1110 (待支付) and 1112 (已关闭); shown for every other status, including
        // unknown ones.
        if ("1110".equals(item.getStatus())  || "1112".equals(item.getStatus())) {
            real_pay_layout.setVisibility(View.GONE);
        }else {
            real_pay_layout.setVisibility(View.VISIBLE);
        }
        // The flag is written as soon as the tip is shown, so every later bind takes the else
        // branch and keeps the banner hidden.
        if(!(Boolean) SPUtils.get(UIUtils.getContext(),"order_tip",false) && tv_contact_kefu.getVisibility() == View.VISIBLE
                && "申请售后".equals(tv_contact_kefu.getText().toString())) {
            SPUtils.put(UIUtils.getContext(),"order_tip",true);
            rl_order_tip.setVisibility(View.VISIBLE);
        }else{
            rl_order_tip.setVisibility(View.GONE);
        }
        if (rl_order_tip != null && rl_order_tip.getVisibility() == View.VISIBLE){
            if (mCountDownTimer != null){
                mCountDownTimer.cancel();
                mCountDownTimer = null;
            }
            // Fires onFinish after 3 seconds. The 1-second tick interval does nothing because
            // onTick is empty.
            mCountDownTimer = new CountDownTimer(3000,1000) {
                @Override
                public void onTick(long millisUntilFinished) {}
                @Override
                public void onFinish() {
                    SPUtils.put(UIUtils.getContext(),"order_tip",true);
                    if(rl_order_tip != null){
                        rl_order_tip.setVisibility(View.GONE);
                    }
                    // Clears the shared field so that the next bind does not cancel a timer that
                    // has already finished.
                    if (mCountDownTimer != null){
                        mCountDownTimer.cancel();
                        mCountDownTimer = null;
                    }
                }
            }.start();
        }

    }

    /**
     * Inflates one item_order view per OrderDetails and adds it to ll_order_list. Nothing is added
     * when the order or its detail list is null or empty.
     */
    private void initInnerItems(LinearLayout ll_order_list, final Order item, final BaseViewHolder helper) {
        if (item != null && item.getOrderDetails() != null && item.getOrderDetails().size() > 0) {
            final List<OrderDetails> courseList = item.getOrderDetails();
            String teacherMethod = item.getTeacherMethod();
            for (int i = 0; i < courseList.size(); i++) {
                final OrderDetails orderDetails = courseList.get(i);
                View order_item = View.inflate(mContext, R.layout.item_order, null);
                TextView tv_courses = order_item.findViewById(R.id.tv_courses);
                View line_view = order_item.findViewById(R.id.line_view);
                TextView tv_price = order_item.findViewById(R.id.tv_price);
                TextView tv_order_tag = order_item.findViewById(R.id.tv_order_tag);
                ImageView iv_icon = order_item.findViewById(R.id.iv_icon);
                TextView tv_after_sale = order_item.findViewById(R.id.tv_after_sale);
                // Puts a divider under every course except the last; with 3 courses, rows 0 and 1
                // show it and row 2 does not.
                if (i != courseList.size() - 1 && courseList.size() != 1) {
                    line_view.setVisibility(View.VISIBLE);
                } else {
                    line_view.setVisibility(View.GONE);
                }

                tv_courses.setText(orderDetails.getCourseTitle());
                tv_price.setText("¥" + orderDetails.getPrice());
                // Goods type 6811 hides the price; every other type shows it.
                if ("6811".equals(orderDetails.getGoodsType())){
                    tv_price.setVisibility(View.GONE);
                }else {
                    tv_price.setVisibility(View.VISIBLE);
                }
                // The tag depends on the order's teacherMethod, so it is the same for all course
                // rows of one order.
                if ("8011".equals(teacherMethod)) {
                    tv_order_tag.setVisibility(View.VISIBLE);
                } else {
                    tv_order_tag.setVisibility(View.GONE);
                }
                order_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            String orderStatus = "";
                            String orderStatusCode = "";

                            if (0 == mType) {
                                orderStatus = "全部";
                                orderStatusCode = "0";
                            } else if (1 == mType) {
                                orderStatus = "未支付";
                                orderStatusCode = "1110";
                            } else if (2 == mType) {
                                orderStatus = "已支付";
                                orderStatusCode = "1111";
                            } else if (3 == mType) {
                                orderStatus = "已关闭";
                                orderStatusCode = "1112";
                            }
                            TanZhouAppDataAPI tanZhouAppDataAPI = TanZhouAppDataAPI.sharedInstance(mContext);
                            // The position sent is 1-based: a course inside the third order of the
                            // list reports 3. The catch below only logs, so a failure in tracking
                            // or counting also skips opening the course.
                            tanZhouAppDataAPI.trackEvent(EventType.START_APP_SCREEN, "CourseInfoActivity", "", AopUtils.sendSpcecialMap(1 + helper.getAdapterPosition(), "订单页", "21", orderStatus, orderStatusCode, orderDetails.getCourseIdFk(), item.getDueMoney()), true);
                            CountUtils.addAppCount(mContext, AppCountEnum.C10022, "type", "订单");
                            SystemUtil.selectCourse(mContext, item.getTeacherMethod(), orderDetails.getCourseIdFk());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                PicassoHelp.initDefaultImage(orderDetails.getCourseCover(),iv_icon);
                // Starts hidden on every bind; the status checks below decide whether to show it.
                tv_after_sale.setVisibility(View.GONE);


                // unknown complaint states leave the text unchanged
                String orderStatus = null;
                // A null or empty complaint status is treated as "0", so the label reads 申请售后.
                String complaintDealStatus = TextUtils.isEmpty(orderDetails.getComplaintDealStatus()) ? "0" : orderDetails.getComplaintDealStatus();
                switch (complaintDealStatus) {
                    case "0":
                        orderStatus = "申请售后";
                        break;
                    case "1":
                        orderStatus = "等待处理";
                        break;
                    case "2":
                        orderStatus = "申请处理中";
                        break;
                    case "3":
                        // For complaint status 3, the order-level refund flag chooses between the
                        // refund wording and the service-details wording.
                        if ("1".equals(item.getIsRefund())) {
                            orderStatus = "退款申请中";
                        } else {
                            orderStatus = "售后服务详情";
                        }
                        break;
                    case "4":
                        orderStatus = "退款中";
                        break;
                    case "5":
                        orderStatus = "售后服务详情";
                        break;
                }
                if (orderStatus != null) {
                    tv_after_sale.setText(orderStatus);
                }


                tv_after_sale.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A new complaint is opened only when both the detail's complaint status
                        // and its task id equal "0"; otherwise the after-sale screen opens for
                        // that task id.
                        if ("0".equals(orderDetails.getComplaintDealStatus()) &&//未申请售后
                                "0".equals(orderDetails.getComplaintTaskId())
                        ) {
                            ComplaintTaskActivity.startFormOrder(mContext, item.getId(), item.getOrdersNo());
                        } else {
                            AfterSaleActivity.start(mContext, orderDetails.getComplaintTaskId());
                        }

                    }
                });

                String OrderStatus = item.getStatus();
                // The entry is shown for order statuses 1111, 1113 and 1115.
                if ("1111".equals(OrderStatus) || "1113".equals(OrderStatus) || "1115".equals(OrderStatus)) {
                    tv_after_sale.setVisibility(View.VISIBLE);
                }

                // no after-sale entry for all-quality orders or orders without live courses
                if ("1".equals(item.getIsAllQuality())
                        || "0".equals(item.getVipLiveState())
                ) {
                    // This check runs after the show check above, so these orders stay hidden even
                    // with a qualifying status.
                    tv_after_sale.setVisibility(View.GONE);
                }
                ll_order_list.addView(order_item);
            }
        }
    }

    /**
     * Returns the label text for the order status and sets which action buttons are visible.
     * tv_contact_kefu, tv_order_detail and tv_remainning_pay are hidden first so that a recycled
     * row does not keep them from its last order. A status that matches no branch returns an empty
     * string.
     */
    public String getOrderStatus(String orderstatus, String orderType, BaseViewHolder helper, TextView tv_contact_kefu, String complaintDealStatus) {

        String appOrderStatus = "";
        helper.getView(R.id.tv_contact_kefu).setVisibility(View.GONE);
        helper.getView(R.id.tv_order_detail).setVisibility(View.GONE);
        helper.getView(R.id.tv_remainning_pay).setVisibility(View.GONE);
        if ("1110".equals(orderstatus)) {//待支付
            helper.getView(R.id.tv_pay).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_cancel)).setText("取消订单");
            // The cancel button is shown only for order type 5210; on unpaid orders it reads 取消订单.
            if ("5210".equals(orderType)) {
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            }
            appOrderStatus = "待支付";
        } else if ("1111".equals(orderstatus)) {//已支付
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            helper.getView(R.id.tv_order_detail).setVisibility(View.VISIBLE);
            appOrderStatus = "已支付";

        } else if ("1112".equals(orderstatus)) {//已关闭
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.tv_cancel)).setText("删除订单");
            if ("5210".equals(orderType)) {
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            }
            appOrderStatus = "已关闭";

        } else if ("1113".equals(orderstatus)) {//已退款
            ((TextView) helper.getView(R.id.tv_cancel)).setText("删除订单");
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            if ("5210".equals(orderType)) {
                helper.getView(R.id.tv_cancel).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            }
            appOrderStatus = "已退款";
        } else if ("1114".equals(orderstatus)) {//已结束
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            appOrderStatus = "已结束";
        } else if ("1115".equals(orderstatus)) {//部分付款
            helper.getView(R.id.tv_pay).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel).setVisibility(View.GONE);
            // Partly paid orders show both the remaining-payment button, which also calls onPay,
            // and the order-detail link.
            helper.getView(R.id.tv_remainning_pay).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_order_detail).setVisibility(View.VISIBLE);
            appOrderStatus = "部分付款";
        }
        return appOrderStatus;
    }


    /**
     * Callbacks implemented by the host screen; this adapter calls onPay from both pay buttons and
     * onCancel from tv_cancel, passing the row position.
     */
    public interface onOrderHandleListener {
        void onPay(Order entity);

        void onCancel(Order entity,int position);

        void onShouhou(Order entity);

    }
}
