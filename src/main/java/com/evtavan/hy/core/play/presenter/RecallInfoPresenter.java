/*
 * Fetches recall info for a live room, sending device details along with the room id, and gives
 * the resulting RecallInfo to a RecallInfoView. Every failure that reaches the view shows a toast
 * and calls getRecallInfoFailed with an empty string. Status "6101" logs the user out instead.
 * Other statuses are also sent to LiveErrorUpload, keyed by room id rather than by course and
 * class. attachView must run first.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.RecallInfoResponse;
import com.evtavan.hy.core.play.view.RecallInfoView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SystemUtil;
import com.renlerio.common.domain.RecallInfo;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class RecallInfoPresenter extends BasePresenter {
    RecallInfoView mRecallInfoView;
    public RecallInfoPresenter(Context tContext) {
        super(tContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mRecallInfoView= (RecallInfoView) view;
    }

    public void getRecallInfo(final String roomId) {
        // The host IP, Android ID and version name are read again on every call, not cached.
        String hostIp = NetUtil.getHostIp();
        String androidId = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();

        Map<String, String> params = new HashMap<>();
        // The room key is lowercase "roomid", and the "imei" key carries the Android ID.
        params.put("roomid", roomId);
        params.put("clientVersion", versionName);
        params.put("intranetIp", hostIp);
        params.put("imei", androidId);
        ApiHelper.getRecallInfoApi(params, new EntityCallBack<RecallInfoResponse>(RecallInfoResponse.class) {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                mRecallInfoView.getRecallInfoFailed("");
            }

            @Override
            public void onError(Call call, Exception e, RecallInfoResponse response) {
                ToastUtils.showShort(R.string.error_system);
                mRecallInfoView.getRecallInfoFailed("");
            }

            @Override
            public void onSuccess(RecallInfoResponse response) {
                // The data is passed on without a null check, so the view must accept a null
                // RecallInfo.
                RecallInfo data = response.getData();
                mRecallInfoView.getRecallInfoSuccess(data);
            }

            @Override
            public void onOtherStatus(String status, RecallInfoResponse response) {
                if ("6101".equals(status)) {
                    //重新登录
                    SystemHelp.logout(mContext);
                } else {
                    mRecallInfoView.getRecallInfoFailed("");
                    ToastUtils.showShort(response.getMsg());
                    // The error report carries the room id together with the reply's status,
                    // traceId and msg.
                    LiveErrorUpload.ImRoomInfoError(String.valueOf(response.getStatus()),roomId,response.getTraceId(),response.getMsg(),mContext);
                }
            }
        });
    }
}
