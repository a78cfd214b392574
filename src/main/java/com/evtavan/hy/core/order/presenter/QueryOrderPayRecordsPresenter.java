/*
 * Fetches the payment records of one order and reports them to QueryOrderPayRecordsView, tagging
 * each result or failure with the payType the caller passed in. Unlike the other order presenters
 * it sends no token. Instead it sends terminalType "2", the order id and the app's version name.
 * The view is stored by attachView, which must run before a response arrives.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryOrderPayInfosResponse;
import com.evtavan.hy.core.order.view.QueryOrderPayRecordsView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SVProgressHUD;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryOrderPayRecordsPresenter extends BasePresenter {


    /**
     * Null until attachView runs; a callback firing earlier would throw NullPointerException.
     */
    QueryOrderPayRecordsView queryOrderPayRecordsView;

    public QueryOrderPayRecordsPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        queryOrderPayRecordsView = (QueryOrderPayRecordsView) view;
    }

    /**
     * payType is not sent to the server. It is final so the callbacks can pass it back, letting
     * the view match each reply to its request.
     */
    public void getOrderPayInfos(final String payType,final String orderid) {
        LogUtil.d("####  payType =" +payType +"   orderid =" +orderid);
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("terminalType", "2");
        paramsMap.put("orderId", orderid);
        paramsMap.put("version", SystemUtil.getVersionName());

        ApiHelper.getOrderPayInfos(paramsMap,
                new EntityCallBack<QueryOrderPayInfosResponse>(QueryOrderPayInfosResponse.class ) {
                    @Override
                    public void onNetworkError() {
                        SVProgressHUD.
                                showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                        // Reports status "-1" with a fixed message, because no server response
                        // exists on this path.
                        queryOrderPayRecordsView.queryOrderPayRecordsFailed(payType,"-1", "网络错误");
                    }

                    @Override
                    public void onError(Call call, Exception e, QueryOrderPayInfosResponse response) {
                        // When no response was parsed, this path reports nothing to the view.
                        if (response != null) {
                            queryOrderPayRecordsView.queryOrderPayRecordsFailed(payType,response.getStatus(), response.getMsg());
                        }
                    }

                    @Override
                    public void onOtherStatus(String status, QueryOrderPayInfosResponse response ) {
                        if (response != null) {
                            queryOrderPayRecordsView.queryOrderPayRecordsFailed(payType,status, response.getMsg());
                        }
                    }

                    @Override
                    public void onSuccess(QueryOrderPayInfosResponse response) {
                        // A null anywhere along response, data or result still yields a success
                        // call, but with a null list, so the view must handle null as well as a
                        // list.
                        if (response != null && response.getData() != null && response.getData().getResult() != null) {
                            queryOrderPayRecordsView.queryOrderPayRecordsSuccess(payType,response.getData().getResult());
                        } else {
                            queryOrderPayRecordsView.queryOrderPayRecordsSuccess(payType,null);

                        }

                    }

                });


    }



}
