/*
 * Asks whether a course class's live stream is being pushed and hands the result to a
 * PushStatuslView. getPushStatus sends the course and class ids with the device's host IP, the
 * Android id under imei, and the app version. attachView must run first to set mPushStatuslView. A
 * valid answer passes the push flag, the pushing teacher and the chapter id to
 * outPushStatusSuccess. Every other outcome except status 6101, which logs out, goes to
 * outPushStatusFail with a message, and unexpected statuses are also uploaded through
 * LiveErrorUpload.TZLiveStats.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.PushStatuslView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class StreamPushStatusPresenter extends BasePresenter {

    PushStatuslView mPushStatuslView;


    public StreamPushStatusPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mPushStatuslView = (PushStatuslView) view;
    }


    public void  getPushStatus(String coursesId,String classId){
        Map<String, String> map = new HashMap<>();

        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();

        map.put("imei", imei);
        map.put("clientVersion", versionName);
        map.put("intranetIp", intranetIp);
        map.put("courseId", coursesId);
        map.put("classId", classId);

        ApiHelper.getPushStatus( map, new JsonCallBack() {

            @Override
            public void onNetworkError() {
                mPushStatuslView.outPushStatusFail("网络错误");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                // The server's msg is used when an error body came back; otherwise a generic
                // system-error text is shown.
                if (object != null) {
                    mPushStatuslView.outPushStatusFail( object.optString("msg"));
                } else {
                    mPushStatuslView.outPushStatusFail("系统异常");
                }
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {
                if ("6101".equals(status)) {
                    //token 过期
                    SystemHelp.logout(mContext);
                } else if("16".equals(status)){
                    mPushStatuslView.outPushStatusFail( object.optString("msg"));
                } else {
                    mPushStatuslView.outPushStatusFail(object.optString("msg"));
                    LiveErrorUpload.TZLiveStats(status, coursesId, classId,object.optString("traceId"),object.optString("msg"),mContext);
                }
            }

            @Override
            public void onSuccess(JSONObject object) {
                // onSuccess still checks the body's own status, and only "0" with a data object
                // counts as success. For example, status "0" with data
                // {"pushStatus":true,"pushTeacher":"t","chapterId":"c"} calls
                // outPushStatusSuccess(true,"t","c"). Status "0" without data fails with msg, and
                // any other status fails and is uploaded.
                String status = object.optString("status");
                JSONObject data = object.optJSONObject("data");
                String msg = object.optString("msg");
                if ("0".equals(status)) {
                    if (data != null) {
                        // optBoolean gives false when pushStatus is missing or not a boolean, and
                        // optString gives "" when the teacher or chapter is missing.
                        boolean pushStatus = data.optBoolean("pushStatus");
                        String pushTeacher = data.optString("pushTeacher");
                        String chapterId = data.optString("chapterId");
                        mPushStatuslView.outPushStatusSuccess(pushStatus,pushTeacher,chapterId);
                    } else {
                        mPushStatuslView.outPushStatusFail(msg);
                    }
                } else {
                    mPushStatuslView.outPushStatusFail(msg);
                    // The upload passes the literal "0" as its status argument, not the status
                    // read from the body.
                    LiveErrorUpload.TZLiveStats( "0",coursesId, classId,  object.optString("traceId") ,object.optString("msg"),mContext);
                }
            }
        });

    }
}
