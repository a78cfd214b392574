/*
 * Requests an RTC play signature for a course class and guest code. Three strings from the data
 * object, loginSign, appid and key, go to a GetRtcPlaySignView. Transport failures report code -1
 * with fixed messages. Server codes other than 6101, which logs out, pass through to the view and
 * to LiveErrorUpload.TZTRTCSign. attachView must have set the view before any callback other than
 * the 6101 logout runs.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.GetRtcPlaySignView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class GetRtcPlaySignPresenter extends BasePresenter {
    GetRtcPlaySignView mGetRtcPlaySignView;

    public GetRtcPlaySignPresenter(Context context) {
        super(context);

    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mGetRtcPlaySignView = (GetRtcPlaySignView) baseView;
    }

    public void getRtcPlaySign(final String guestCode,final String coursesId,final String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesId);
        params.put("classId", classId);
        params.put("guestCode", guestCode);

        ApiHelper.getRtcPlaySign(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mGetRtcPlaySignView.getRtcPlaySignFail("-1", "网络错误");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                mGetRtcPlaySignView.getRtcPlaySignFail("-1", "系统异常");
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject data) {
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                } else {
                    mGetRtcPlaySignView.getRtcPlaySignFail(errorCode, data.optString("msg"));
                    LiveErrorUpload.TZTRTCSign(errorCode,coursesId,classId,
                            data.optString("traceId"),data.optString("msg"),mContext);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                String status = response.optString("status");
                JSONObject data = response.optJSONObject("data");
                String msg = response.optString("msg");
                // Success needs status "0" and a non-null data object; a field missing inside data
                // still reaches the view as an empty string, since optString returns "" for absent
                // keys.
                if ("0".equals(status) && data != null) {
                    mGetRtcPlaySignView.getRtcPlaySignSuccess(data.optString("loginSign"),
                            data.optString("appid"),data.optString("key"));
                } else {
                    mGetRtcPlaySignView.getRtcPlaySignFail(status, msg);
                    // The upload uses "0" as its code while the view gets the real status, so
                    // status "3" reaches the view as "3" but is uploaded as "0".
                    LiveErrorUpload.TZTRTCSign("0",coursesId,classId,
                            response.optString("traceId"),response.optString("msg"),mContext);
                }
            }
        });
    }
}
