/*
 * Requests payment details for an order and payment type, sending the stored token, orderId and
 * payType, and logs the call. Results flow to GetJuHePayrInfoView: the data object plus the
 * original payType on success, or a "-1" code and message on every failure path. A network error
 * also shows an error HUD using mContext, and a 6101 status also calls SystemHelp.logout before
 * failing. attachView must precede the request.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.order.view.GetJuHePayrInfoView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SVProgressHUD;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPayJuHeInfoPresenter extends BasePresenter {

    GetJuHePayrInfoView mGetJuHePayrInfoView;
    public GetPayJuHeInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mGetJuHePayrInfoView = (GetJuHePayrInfoView) view;
    }


    /**
     * orderId and payType are final because the anonymous callback captures them for logging and
     * for the success call.
     */
    public void getJuHePayInfos(final String orderId, final String payType) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("orderId", orderId);
        map.put("payType", payType);
        LogUtil.d("juHePayToNet orderId ="+orderId+" payType = "+payType+"getJuHePayInfos");
        ApiHelper.getJuHePayInfos(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // The HUD is shown in addition to the view callback, so the view still receives
                // the failure.
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                mGetJuHePayrInfoView.getJuHePayInfoFailed("-1", "网络异常,请检查网络");

            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mGetJuHePayrInfoView.getJuHePayInfoFailed("-1", "系统异常");


            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject jsonObject) {
                // Status 6101 triggers SystemHelp.logout first; whatever the status, the view then
                // gets "-1" and the error_system string rather than errorCode.
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                }
                mGetJuHePayrInfoView.getJuHePayInfoFailed("-1", mContext.getResources().getString(R.string.error_system));
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                JSONObject object = null;
                try {
                    LogUtil.d("juHePayToNet orderId ="+orderId+" payType = "+payType+"getJuHePayInfos : onSuccess");
                    // If data is missing, a toast is shown and the view receives a failure.
                    object = jsonObject.getJSONObject("data");
                    mGetJuHePayrInfoView.getJuHePayInfoSuccess(payType,object);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort("系统异常");
                    mGetJuHePayrInfoView.getJuHePayInfoFailed("-1", "系统异常");
                }
            }
        });
    }

}
