/*
 * Sends a reservation request for an invite link and reports the outcome to an ApplyJsonView. The
 * caller's classId is echoed back on success and on authorisation-type failures so the view can
 * tie the result to a class. attachView must be called first to set the view.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.resource.view.ApplyJsonView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CommadApplyPresenter extends BasePresenter {

    public CommadApplyPresenter(Context context) {
        super(context);
    }

    ApplyJsonView mJsonView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mJsonView = (ApplyJsonView) baseView;
    }
    /**
     * inviteLinkId and originalType go into the request map as given.
     */
    public void reservation(String inviteLinkId, String classId,String originalType) {
        Map<String, String> params = new HashMap<>();
        params.put("inviteLinkId", inviteLinkId);
        params.put("originalType", originalType);
        ApiHelper.reservation(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常");
                mJsonView.failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort("请求数据失败");
                mJsonView.failed();
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                // Statuses 401 and 1101 both reach the view as code 401. Any other status only
                // shows the server's msg, with no view callback, and optString yields an empty
                // string when msg is absent.
                if ("401".equals(status) || "1101".equals(status)) {
                    mJsonView.failedApply(401,classId);
                } else {
                    ToastUtils.showShort(response.optString("msg"));
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                mJsonView.success(response,classId);
            }
        });
    }



}
