/*
 * Handles the reply to an order-submission request made for VideoPackageNewActivity. Both the
 * error path and the response path first dismiss the activity's progress dialog and then branch on
 * the outcome. A response is parsed as JSON and routed by its status field to one of four
 * outcomes: an order screen, a tip dialog for an existing order, a toast, or logout. Anything that
 * cannot be parsed is reported together with the request parameters.
 */
package com.evtavan.hy.ui.activity;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.model.AppCountEnum;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.callback.StringCallback;

import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

class SubmitOrderCallback extends StringCallback {

    /**
     * Request parameters, kept so that every error report can include them.
     */
    final Map params;
    final VideoPackageNewActivity activity;

    SubmitOrderCallback(VideoPackageNewActivity activity, Map map) {
        this.activity = activity;
        params = map;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.progressDialog.dismiss();
        // An unresolvable host is shown only as a network-error toast. Every other failure is
        // reported with the request parameters and shows no toast.
        if (e instanceof UnknownHostException) {
            UIUtils.showToast("网络异常");
        } else {
            LogManager.reportSystemError(params, e, Constant.subOrder);
        }
    }

    @Override
    public void onResponse(String response, int id) {
        activity.progressDialog.dismiss();
        try {
            JSONObject boby = new JSONObject(response);
            String status = boby.optString("status");
            if ("0".equals(status)) {
                JSONObject datajsonObe = boby.optJSONObject("data");
                JSONObject order = datajsonObe.optJSONObject("order");
                // An existing order goes to showOrderTipDialog only when the activity has a
                // non-empty activity id; otherwise the returned order opens SubmitOrderActivity
                // directly. A missing data or order object, or a missing oldOrder key, throws and
                // ends in the catch below.
                if (!TextUtils.isEmpty(activity.mActivityId) && "true".equals(order.getString("oldOrder"))) {
                    activity.showOrderTipDialog(order);
                } else {
                    SubmitOrderActivity
                            .start(activity.mContext, order.optString("id"), order.optString("orderNo"),
                                    activity.coursePackageBean.getPackageType());
                }
                CountUtils.addAppCount(activity.mContext, AppCountEnum.C10035);
            } else if ("1510".equals(status)) {
                ToastUtils.showShort("秒杀名额已售罄");
            } else if ("1511".equals(status)) {
                ToastUtils.showShort("活动不在进行中");
            } else if ("6101".equals(status)) {
                // Status 6101 logs the user out and shows no message.
                SystemHelp.logout(activity.mContext);
            } else {
                UIUtils.showToast(boby.optString("msg"));
                LogManager.reportDataError(params, response, Constant.subOrder);
            }
        } catch (Exception ex) {
            LogManager.reportExceptionError(params, response, ex, Constant.subOrder);
        }
    }
}
