/*
 * Reports a course id, class id and course name through ApiHelper.reportKaoQin, together with the
 * app version, host IP and the value of NetUtil.getAndroidId. The attached KaoQinView gets
 * kaoQinReportFailed for network errors, request errors and non-success statuses. On success it
 * gets kaoQinReportSuccess with the server's "delay" value. attachView must come first, because
 * kaoQinView is assigned only there and used without a null check.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.KaoQinView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class KaoQinUploadPresenter extends BasePresenter {

    private KaoQinView kaoQinView;

    public KaoQinUploadPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        kaoQinView = (KaoQinView) view;
    }

    public void recordKaoQin(String courseId, String classId, String courseName) {
        // Empty ids return quietly, with no failure callback to the view.
        if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(courseId)) {
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        map.put("courseName", courseName);
        String inIp = NetUtil.getHostIp();
        String imeiNum = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        map.put("clientVersion", version);
        map.put("intranetIp", inIp);
        map.put("imei", imeiNum);
        ApiHelper.reportKaoQin(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                kaoQinView.kaoQinReportFailed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                kaoQinView.kaoQinReportFailed();
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                kaoQinView.kaoQinReportFailed();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // A success reply without "data" also returns quietly, so the view gets neither a
                // success nor a failure callback.
                if (response == null || response.optJSONObject("data") == null) {
                    return;
                }
                try {
                    // optInt gives 0 when "delay" is missing, so {"data":{}} reports a delay of 0.
                    int delay = response.optJSONObject("data").optInt("delay");
                    kaoQinView.kaoQinReportSuccess(delay);
                } catch (Exception e) {

                }
            }
        });
    }
}
