/*
 * Sends an order-cancel request built from the stored token and an order id, then maps each
 * JsonCallBack outcome onto CencelOrderView. attachView must run first, since every callback calls
 * mCencelOrderView. The index and position arguments never reach the server and are handed back
 * unchanged on success.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.order.view.CencelOrderView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CencelOrderPresenter extends BasePresenter {

    CencelOrderView mCencelOrderView;

    public CencelOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException unless the attached view implements CencelOrderView.
        mCencelOrderView = (CencelOrderView) view;
    }

    public void cencelOrder(String orderId, Integer index, Integer position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("orderId", orderId);
        ApiHelper.cencelOrder(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // Network and other errors both report code "-1", differing only in the message
                // text.
                mCencelOrderView.cencelOrderFailed("-1", "网络异常");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mCencelOrderView.cencelOrderFailed("-1", "系统异常");

            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject jsonObject) {
                // When the response body is null, fall back to the generic "-1" system error;
                // otherwise the server's code and msg go to the view.
                if (jsonObject != null && jsonObject.optString("msg")!=null){
                    mCencelOrderView.cencelOrderFailed(errorCode, jsonObject.optString("msg"));
                }else {
                    mCencelOrderView.cencelOrderFailed("-1", "系统异常");
                }
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                mCencelOrderView.cencelOrderSuccess(index, position);
            }
        });
    }
}
