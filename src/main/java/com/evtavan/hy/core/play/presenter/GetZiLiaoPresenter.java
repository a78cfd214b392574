/*
 * Sends a getZiliao request for a room, course and class, adding the token from SPUtils, the app
 * version name, the host IP and the Android id as parameters. No view is kept, and attachView only
 * defers to the base class. Failures are shown as toasts, and code 6101 logs out while other codes
 * are ignored. A successful response is discarded.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class GetZiLiaoPresenter extends BasePresenter {


    public GetZiLiaoPresenter(Context context) {
        super(context);

    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
    }

    public void getZiliao(String roomId, String courseId, String classId ) {
        Map<String, String> params = new HashMap<>(16);
        // The room key is lowercase roomid, unlike the camel-case courseId and classId.
        params.put("roomid", roomId);
        params.put("courseId", courseId);
        params.put("classId", classId);
        params.put("token", SPUtils.getToken());

        String host = NetUtil.getHostIp();
        // The Android id is sent under the key imei.
        String imei  = NetUtil.getAndroidId();
        params.put("clientVersion",SystemUtil.getVersionName());
        params.put("intranetIp",host);
        params.put("imei",imei);

        ApiHelper.getZiliao(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                ToastUtils.showShort(R.string.error_system);
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject data) {
                // Server codes other than 6101 produce no toast or other feedback.
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                }
            }

            // onSuccess has an empty body, so the response is never read.
            @Override
            public void onSuccess(JSONObject response) {

            }
        });
    }
}
