/*
 * Handles the reply to an order-submission request for VideoPackageActivity, and both paths first
 * dismiss the activity's progress dialog. A status of 0 either opens the activity's existing-order
 * dialog or goes straight to SubmitOrderActivity and bumps a usage counter. A few listed statuses
 * show fixed toasts or log the user out, and any other status shows the server message and is
 * reported.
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

class SubOrderCallback extends StringCallback {
    final VideoPackageActivity activity;
    /**
     * Request parameters, kept only so that failures can be reported together with them.
     */
    final Map params;

    SubOrderCallback(VideoPackageActivity activity, Map params) {
        this.activity = activity;
        this.params = params;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        activity.progressDialog.dismiss();
        // An unresolvable host is shown to the user as a network problem; every other failure is
        // reported, not shown.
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
            JSONObject object = new JSONObject(response);
            String status = object.optString("status");
            if ("0".equals(status)) {
                // If the data or order object is absent, this chain throws, and the catch below
                // reports the raw response.
                JSONObject orderObject = object.optJSONObject("data").optJSONObject("order");
                // oldOrder is read only when an activity id is set, so a reply without that key
                // still reaches the plain purchase path.
                if (!TextUtils.isEmpty(activity.mActivityId) && "true".equals(orderObject.getString("oldOrder"))) {
                    activity.showOrderTipDialog(orderObject);
                } else {
                    SubmitOrderActivity.start(activity.mContext, orderObject.optString("id"), orderObject.optString("orderNo"), activity.coursePackageBean.getPackageType());
                }
                CountUtils.addAppCount(activity.mContext, AppCountEnum.C10035);
            } else if ("1510".equals(status)) {
                ToastUtils.showShort("秒杀名额已售罄");
            } else if ("1511".equals(status)) {
                ToastUtils.showShort("活动不在进行中");
            } else if ("6101".equals(status)){
                SystemHelp.logout(activity.mContext);
            }else {
                UIUtils.showToast(object.optString("msg"));
                LogManager.reportDataError(params, response, Constant.subOrder);
            }
        } catch (Exception e) {
            LogManager.reportExceptionError(params, response, e, Constant.subOrder);
        }

    }
}
