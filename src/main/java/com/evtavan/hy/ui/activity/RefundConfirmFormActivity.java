/*
 * Shows the refund confirmation for one complaint task and lets the user confirm it. init
 * registers with EventBus, reads the task id and asks the presenter for the refund details.
 * Success fills in the order number, total, channel and the list of refunded courses, and shows
 * the confirm bar only while the data marks the refund as unconfirmed. Confirming sends the task
 * id with the agreement time saved by Success; when that succeeds, the screen hides the bar, posts
 * a sticky refresh event and opens the refund agreement web page. A SURE_REFUND event closes the
 * screen.
 */
package com.evtavan.hy.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtavan.hy.R;
import com.evtavan.hy.adapter.RefundCourseAdapter;
import com.evtavan.hy.api.module.QryRefundInventoryBean;
import com.evtavan.hy.base.BaseActivity;
import com.evtavan.hy.core.order.presenter.QryRefundInventoryPresenter;
import com.evtavan.hy.core.order.view.QryRefundInventoryView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.eventBus.EventConstant;
import com.renlerio.common.eventBus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RefundConfirmFormActivity extends BaseActivity implements QryRefundInventoryView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_order_id)
    TextView tvOrderId;
    @BindView(R.id.tv_money_of_total_refund)
    TextView tvMoneyOfTotalRefund;
    @BindView(R.id.tv_refund_style)
    TextView tvRefundStyle;
    @BindView(R.id.course_recyclerView)
    RecyclerView courseRecyclerView;
    @BindView(R.id.tv_sure_refund)
    TextView tvSureRefund;
    @BindView(R.id.ll_bottom)
    View llBottom;
    private QryRefundInventoryPresenter mQryRefundInventoryPresenter;
    /**
     * The same task id is used for the query, the confirm call and the agreement page URL.
     */
    private String mComplaintTaskId;
    /**
     * Holds the agreement time from the latest Success, and stays null until Success has run with
     * data.
     */
    private String mAccountingTime;

    public static void start(Context context,String id) {
        Intent intent = new Intent();
        intent.putExtra("complaintTaskId", id);
        intent.setClass(context, RefundConfirmFormActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_confirm_form;
    }

    @Override
    public void init() {
        // Registration here is paired with the guarded unregister in onDestroy.
        EventBus.getDefault().register(this);
        setTitle("退款确认单");
        mComplaintTaskId = getIntent().getStringExtra("complaintTaskId");
        mQryRefundInventoryPresenter = new QryRefundInventoryPresenter(this);
        mQryRefundInventoryPresenter.attachView(this);
        mQryRefundInventoryPresenter.qryRefundInventory(mComplaintTaskId);
        // No adapter is set here; the list stays empty until Success creates one.
        courseRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @OnClick({R.id.tv_sure_refund})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure_refund:
                mQryRefundInventoryPresenter.confirmRefund(mComplaintTaskId, mAccountingTime);
                break;
        }
    }

    @Override
    public void Success(QryRefundInventoryBean bean) {
        // With a null response or null data nothing is updated, so the bottom bar keeps its layout
        // visibility.
        if (bean != null && bean.getData() != null) {
            QryRefundInventoryBean.DataBean dataBean = bean.getData();
            mAccountingTime = dataBean.getAgreementTime();
            tvOrderId.setText(dataBean.getOrderNo());
            tvMoneyOfTotalRefund.setText("￥" + dataBean.getRefundMoney());
            tvRefundStyle.setText(dataBean.getRefundChannel());
            List<QryRefundInventoryBean.DataBean.RefundCourseDTOSBean> refundCourseDTOS = dataBean.getRefundCourseDTOS();
            List<QryRefundInventoryBean.DataBean.RefundCourseDTOSBean> mList = new ArrayList<>();
            // Only courses flagged "1" are kept, e.g. flags 1, 0, 1 give two rows, and each kept
            // course is copied with just the consumption money, id, price, flag and title fields.
            if (refundCourseDTOS != null && refundCourseDTOS.size() > 0) {
                for (int i = 0; i < refundCourseDTOS.size(); i++) {
                    QryRefundInventoryBean.DataBean.RefundCourseDTOSBean itemDTOSBean = refundCourseDTOS.get(i);
                    if ("1".equals(itemDTOSBean.getIsRefund())) {
                        QryRefundInventoryBean.DataBean.RefundCourseDTOSBean itemDTOSBean1 = new QryRefundInventoryBean.DataBean.RefundCourseDTOSBean();
                        itemDTOSBean1.setConsumptionMoney(itemDTOSBean.getConsumptionMoney());
                        itemDTOSBean1.setCourseId(itemDTOSBean.getCourseId());
                        itemDTOSBean1.setCoursePrice(itemDTOSBean.getCoursePrice());
                        itemDTOSBean1.setIsRefund(itemDTOSBean.getIsRefund());
                        itemDTOSBean1.setTitle(itemDTOSBean.getTitle());
                        mList.add(itemDTOSBean1);
                    }
                }
            }
            // Each Success builds a new adapter that replaces any earlier one.
            RefundCourseAdapter refundCourseAdapter = new RefundCourseAdapter(this, mList);
            courseRecyclerView.setAdapter(refundCourseAdapter);
            // Only "0" shows the confirm bar; any other value, including null, hides it.
            llBottom.setVisibility("0".equals(dataBean.getIsConfirm()) ? View.VISIBLE : View.GONE);
        }
    }

    // 确认退款
    @Override
    public void confirmRefundSuccess() {
        llBottom.setVisibility(View.GONE);
        // Posted sticky and tagged with the current account, so a subscriber that registers later
        // still receives the refresh request.
        EventBus.getDefault().postSticky(new MessageEvent(SPUtils.getAccount(), EventConstant.REFRESH_REFUND));
        // Builds the agreement page URL from the shared web base, the task id and an app marker
        // query parameter.
        String url = Constant.webUnbind + "refundContractDetails/" + mComplaintTaskId + "?from=app";
        WebViewActivity.start(this, url, "示例学院用户退款协议");
    }

    @Override
    public void Failed(String mesage) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids an unregister call when registration never happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Because the subscription is sticky, a SURE_REFUND event posted before this screen registered
     * is delivered at registration on the main thread and finishes the screen straight away.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent msgEvent) {
        if (msgEvent.type == EventConstant.SURE_REFUND) {
            finish();
        }
    }

}
