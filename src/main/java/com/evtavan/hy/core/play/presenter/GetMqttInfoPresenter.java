/*
 * Reports a chatroom connection for a course class to the server and hands the returned data
 * object to a MqttInfoView. The isVip flag shapes the request, since it is passed to
 * ApiHelper.reportMqtt and adds an extend parameter. It also picks where failures are recorded:
 * LiveErrorUpload.TZStuVipLink for VIP, TZStuMQTT otherwise. Every failure path uploads a report
 * and calls Failed, except an exception thrown by Success. There is no 6101 logout here; that code
 * is handled like any other status.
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
import com.google.gson.Gson;
import com.renlerio.common.domain.HttpExtend;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class GetMqttInfoPresenter extends BasePresenter {
    public GetMqttInfoPresenter(Context context) {
        super(context);
    }

    private MqttInfoView mqttInfoView;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mqttInfoView = (MqttInfoView) baseView;
    }

    public void recordMqtt(final boolean isVip, final String courseId, final String classId,
                           final String chapterId, final String chatroomId) {
        // Nothing is sent and no callback fires when courseId or classId is null or empty;
        // chapterId and chatroomId are not checked.
        if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(courseId)) {
            return;
        }
        Map<String, String> params = new HashMap<>(16);
        params.put("courseId", courseId);
        params.put("classId", classId);
        params.put("chapterId", chapterId);
        params.put("chatroomId", chatroomId);
        if (isVip){
            // For VIP requests an HttpExtend built with true is serialized by Gson into the extend
            // parameter.
            HttpExtend extend = new HttpExtend(true);
            Gson gson = new Gson();
            params.put("extend", gson.toJson(extend));
        }
        ApiHelper.reportMqtt(isVip,params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mqttInfoView.Failed();
                // Transport failures upload the code "0", and the message text carries what went
                // wrong: "onNetworkError" here, the exception message in onError.
                if (isVip) {
                    LiveErrorUpload.TZStuVipLink("0", courseId, classId, "",
                            "onNetworkError", mContext);
                } else {
                    LiveErrorUpload.TZStuMQTT("0", courseId, classId, "",
                            "onNetworkError", mContext);
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                // e may be null here, in which case an empty string is uploaded as the message.
                mqttInfoView.Failed();
                if (isVip) {
                    LiveErrorUpload.TZStuVipLink("0", courseId, classId, "",
                            e!=null ? e.getMessage() : "", mContext);
                } else {
                    LiveErrorUpload.TZStuMQTT("0", courseId, classId, "",
                            e!=null ? e.getMessage() : "", mContext);

                }
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject data) {
                // Every server status, 6101 included, goes to Failed and is uploaded with the
                // whole response body as text.
                mqttInfoView.Failed();
                if (isVip) {
                    LiveErrorUpload.TZStuVipLink(errorCode, courseId, classId, "",
                            data.toString(), mContext);
                } else {
                    LiveErrorUpload.TZStuMQTT(errorCode, courseId, classId, "",
                            data.toString(), mContext);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null && response.optJSONObject("data") != null) {
                    // If Success throws, the exception is caught and only uploaded, so the view
                    // receives no failure callback for it.
                    try {
                        mqttInfoView.Success(response.optJSONObject("data"));
                    } catch (Exception e) {
                        if (isVip) {
                            LiveErrorUpload.TZStuVipLink("0", courseId, classId, "",
                                    e.getMessage(), mContext);
                        } else {
                            LiveErrorUpload.TZStuMQTT("0", courseId, classId, "",
                                    e.getMessage(), mContext);

                        }
                    }
                } else {
                    // A response without a data object counts as failure, and its full text is
                    // uploaded with code "0".
                    mqttInfoView.Failed();
                    if (isVip) {
                        LiveErrorUpload.TZStuVipLink("0", courseId, classId, "",
                                response.toString(), mContext);
                    } else {
                        LiveErrorUpload.TZStuMQTT("0", courseId, classId, "",
                                response.toString(), mContext);
                    }
                }
            }
        });
    }
}
