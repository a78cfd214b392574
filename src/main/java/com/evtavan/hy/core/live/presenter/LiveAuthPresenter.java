/*
 * Asks the server whether the user may enter a live classroom for a given course and class, and
 * passes the room id, permission and provider to the attached LiveAuthView. The reply is handled
 * as raw JSON through JsonCallBack rather than a typed response. Every failure path ends in
 * liveAuthFailed with a message; the other-status path also reports the rejection through
 * LiveErrorUpload with the status, both ids, traceId and message.
 */
package com.evtavan.hy.core.live.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.live.view.LiveAuthView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class LiveAuthPresenter extends BasePresenter {

    LiveAuthView mLiveAuthView;

    public LiveAuthPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mLiveAuthView = (LiveAuthView) view;
    }

    public void liveAuth(String coursesId, String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesId);
        params.put("classId", classId);
        //0进入直播教室
        params.put("action", "0");
        params.put("clientVersion", SystemUtil.getVersionName());

        ApiHelper.liveAuthApi(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mLiveAuthView.liveAuthFailed("网络加载失败,请重试");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject result) {
                mLiveAuthView.liveAuthFailed("获取数据失败");
            }

            @Override
            public void onOtherStatus(String status, JSONObject result) {
                JSONObject obj = result.optJSONObject("data");
                mLiveAuthView.liveAuthFailed(result.optString("msg"));
                // Only this path uploads an error report; network errors, request errors and parse
                // failures do not.
                LiveErrorUpload.TZEnterRoomPermission(status, coursesId, classId, result.optString("traceId"), result.optString("msg"), mContext);

            }

            @Override
            public void onSuccess(JSONObject result) {
                // If data is missing, optJSONObject returns null and the next line throws; the
                // catch turns that, or any other exception, into a liveAuthFailed call instead of
                // crashing.
                try {
                    JSONObject obj = result.optJSONObject("data");
                    String liveRoomId = obj.optString("liveRoomId");
                    String permission = obj.optString("permission");
                    // provider falls back to 0 when the field is absent or not numeric.
                    int provider = obj.optInt("provider", 0);
                    mLiveAuthView.liveAuthSuccess(liveRoomId, permission, provider);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    mLiveAuthView.liveAuthFailed("系统异常");
                }

            }

        });

    }
}
