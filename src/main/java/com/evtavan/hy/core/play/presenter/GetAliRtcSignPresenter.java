/*
 * Requests an RTC play signature for a course class and guest code, then hands a Gson-parsed
 * AliSignAuth to a GetAliRtcSignView or reports failure with a code and message. attachView must
 * set the view before the callbacks run. Network and exception failures use code -1 with fixed
 * messages. Server error codes other than 6101, which logs out, are passed to the view and
 * uploaded via LiveErrorUpload with the traceId and msg.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.GetAliRtcSignView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.google.gson.Gson;
import com.renlerio.common.domain.AliSignAuth;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class GetAliRtcSignPresenter extends BasePresenter {
    GetAliRtcSignView getAliRtcSignView;

    public GetAliRtcSignPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        getAliRtcSignView = (GetAliRtcSignView) baseView;
    }

    public void getAliRtcPlaySign(final String guestCode, final String coursesId, final String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesId);
        params.put("classId", classId);
        params.put("guestCode", guestCode);

        ApiHelper.getAliRtcPlaySign(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                getAliRtcSignView.getRtcPlaySignFail("-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                getAliRtcSignView.getRtcPlaySignFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject data) {
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                } else {
                    getAliRtcSignView.getRtcPlaySignFail(errorCode, data.optString("msg"));
                    LiveErrorUpload.TZALIRTCSign(errorCode, coursesId, classId,
                            data.optString("traceId"), data.optString("msg"), mContext);

                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Even on onSuccess the body is checked again: only status "0" with a non-null
                // data object counts as success, so status "0" without data still fails, passing
                // "0" and the msg to the view.
                String status = response.optString("status");
                JSONObject data = response.optJSONObject("data");
                String msg = response.optString("msg");
                if ("0".equals(status) && data != null) {
                    // A new Gson is built per response, and data is reserialized to a string so
                    // Gson can map its fields onto AliSignAuth.
                    Gson g = new Gson();
                    AliSignAuth aliSiginAuth = g.fromJson(data.toString(), AliSignAuth.class);

                    getAliRtcSignView.getRtcPlaySignSuccess(aliSiginAuth);
                } else {
                    getAliRtcSignView.getRtcPlaySignFail(status, msg);
                    // The upload passes "0" as its code whatever the actual status, while the view
                    // receives the real status; for example, status "5" reaches the view as "5"
                    // but is uploaded as "0".
                    LiveErrorUpload.TZALIRTCSign("0", coursesId, classId,
                            response.optString("traceId"), response.optString("msg"), mContext);

                }
            }
        });
    }
}
