/*
 * Sends a course id and class id to ApiHelper.reportHttp and turns every outcome into either
 * Success or Failed on the attached MqttInfoView. attachView must run before recordHttp, because
 * mqttInfoView is assigned only there and each callback uses it directly. Every failure path also
 * passes the ids and a reason text to LiveErrorUpload.TZStuHttpLink. That includes the early exit
 * on empty ids. The code sent is "0" on every path except onOtherStatus, which forwards the
 * server's code.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.MqttInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HttpInfoPresenter extends BasePresenter {

    /**
     * Set only by attachView; the callbacks call it without a null check.
     */
    private MqttInfoView mqttInfoView;

    public HttpInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mqttInfoView = (MqttInfoView) view;
    }

    public void recordHttp(boolean is_play_back, String courseId, String classId) {
        // An empty courseId or classId stops before any request is made. The problem is only
        // logged, and the view gets no Failed call on this path.
        if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(courseId)) {
            LiveErrorUpload.TZStuHttpLink("0", courseId, classId, "", "classId或courseId为空", mContext);
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        ApiHelper.reportHttp(map, new JsonCallBack() {

            @Override
            public void onNetworkError() {
                mqttInfoView.Failed();

                LiveErrorUpload.TZStuHttpLink("0", courseId, classId, "", "onNetworkError", mContext);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mqttInfoView.Failed();
                LiveErrorUpload.TZStuHttpLink("0", courseId, classId, "", e != null ? e.getMessage() : "", mContext);
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                mqttInfoView.Failed();
                // Here the server's own status code and the whole response text are logged, in
                // place of "0" and an exception message.
                LiveErrorUpload.TZStuHttpLink(code, courseId, classId, "", response.toString(), mContext);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A success reply without a "data" object counts as a failure. For example,
                // {"data":null} ends in Failed plus a log of the full response text.
                if (response == null || response.optJSONObject("data") == null) {
                    mqttInfoView.Failed();
                    LiveErrorUpload.TZStuHttpLink("0", courseId, classId, "", String.valueOf(response), mContext);
                    return;
                }
                try {
                    mqttInfoView.Success(response.optJSONObject("data"));
                } catch (Exception e) {
                    mqttInfoView.Failed();
                    LiveErrorUpload.TZStuHttpLink("0", courseId, classId, "", e.getMessage(), mContext);
                }
            }
        });
    }
}
