/*
 * Fetches order details, the payment types available for an order, and installment-period info for
 * a chosen pay type. Each request builds a string map of parameters and passes it with an
 * EntityCallBack to ApiHelper, and every request carries the stored token from SPUtils. Results go
 * back through the QueryOrderInfoView cached by attachView, so attachView must run before any
 * callback fires. Every failure path ends in queryOrderFailed with SYSTEM_ERROR; a network failure
 * also shows an error HUD, and status "6101" also calls SystemHelp.logout.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryOrderHuaBeiResponse;
import com.evtavan.hy.api.response.QueryOrderInfoResponse;
import com.evtavan.hy.api.response.QueryOrderPayResponse;
import com.evtavan.hy.core.order.view.QueryOrderInfoView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;
import com.renlerio.common.domain.OrderInfoForId;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class QueryOrderInfoPresenter extends BasePresenter {
    /**
     * Set only by attachView. The callbacks dereference it, so a response arriving before a view
     * is attached would throw NullPointerException.
     */
    QueryOrderInfoView mQueryOrderInfoView;

    public QueryOrderInfoPresenter(Context mContext) {
        super(mContext);
    }
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException unless the attached view implements
        // QueryOrderInfoView.
        mQueryOrderInfoView = (QueryOrderInfoView) view;
    }

    /**
     * Asks the server which payment types apply. orderId is always put, even when it is null or
     * empty, and ordersType and userPhone are added only in that case. Example: getPayTypes(null,
     * "", "12.5", null) sends token, orderId, version "1", ordersType "5210", userPhone from
     * SPUtils.getCertPhone() and payMoney "12.5".
     */
    public void getPayTypes(String orderId,String phone,String money,String ordersType) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("orderId", orderId);
        paramsMap.put("version", "1");
        if(TextUtils.isEmpty(orderId)) {
            //如果订单ID不存在，需要传递订单类型和手机号.
            if(TextUtils.isEmpty(ordersType)){
                ordersType = "5210";
            }
            paramsMap.put("ordersType", ordersType);
            if(TextUtils.isEmpty(phone)){
                paramsMap.put("userPhone", SPUtils.getCertPhone());
            } else {
                paramsMap.put("userPhone", phone);
            }
        }
        // payMoney is left out entirely when money is null or empty.
        if(!TextUtils.isEmpty(money)){
            paramsMap.put("payMoney", money);
        }
        ApiHelper.getPayTypes(paramsMap, new EntityCallBack<QueryOrderPayResponse>(QueryOrderPayResponse.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryOrderPayResponse response) {
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, QueryOrderPayResponse response) {
                // Logout happens first. Then the server's message is toasted if a response was
                // parsed, and the view is still told the query failed.
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                }
                if(response != null) {
                    ToastUtils.showShort(response.getMsg());
                }
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryOrderPayResponse response) {
                // The result list is handed over as is, with false as the second argument.
                List<String> otherPays = response.getData().getResult();
                mQueryOrderInfoView.queryOrderPaySuccess(otherPays, false);
            }

        });
    }


    /**
     * Requests installment-period info for one pay type of an order. On success payTypeId is
     * echoed to the view so it can tie the data to the pay type that was asked for. Failures use
     * the same queryOrderFailed path as the other requests, so the view can't tell them apart.
     */
    public void huabeiPeriodInfo(String orderId,String payTypeId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("orderId", orderId);
        paramsMap.put("payTypeId", payTypeId);
        ApiHelper.huabeiPeriodInfo(paramsMap, new EntityCallBack<QueryOrderHuaBeiResponse>(QueryOrderHuaBeiResponse.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryOrderHuaBeiResponse response) {
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, QueryOrderHuaBeiResponse response) {
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                }
                if(response != null) {
                    ToastUtils.showShort(response.getMsg());
                }
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryOrderHuaBeiResponse response) {
                OrderPayHuaBeiInfo data = response.getData();
                mQueryOrderInfoView.queryOrderHuaBeiSuccess(data,payTypeId);
            }

        });
    }

    /**
     * Loads one order by id. Unlike the other two requests, a non-success status shows no toast;
     * it only logs out on "6101" and then reports failure.
     */
    public void queryOrder(String orderId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", SPUtils.getToken());
        paramsMap.put("orderId", orderId);

        ApiHelper.getOrderInfo(paramsMap, new EntityCallBack<QueryOrderInfoResponse>(QueryOrderInfoResponse.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryOrderInfoResponse response) {
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, QueryOrderInfoResponse response) {
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                }
                mQueryOrderInfoView.queryOrderFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryOrderInfoResponse response) {
                OrderInfoForId data = response.getData();
                mQueryOrderInfoView.queryOrderSuccess(data);
            }

        });
    }


}
