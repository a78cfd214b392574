/*
 * Fetches live room details and the teacher's instant messaging details for a course and class,
 * and hands results to the attached LiveRoomInfoView. Network failures and request errors in both
 * methods only show a short toast and never reach the view, so a view waiting on a result gets no
 * callback in those cases. Other statuses reach the view with the server message, and room-info
 * rejections are also reported through LiveErrorUpload.
 */
package com.evtavan.hy.core.live.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.LivePushTeacherImInfoResponse;
import com.evtavan.hy.api.response.LiveRoomInfoResponse;
import com.evtavan.hy.core.live.view.LiveRoomInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LiveRoomInfoPresenter extends BasePresenter {

    LiveRoomInfoView mLiveRoomInfoView;

    public LiveRoomInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mLiveRoomInfoView = (LiveRoomInfoView) view;
    }

    public void getLiveRoomInfo(String coursesId, String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesId);
        params.put("classId", classId);

        ApiHelper.liveRoomInfoApi(params, new EntityCallBack<LiveRoomInfoResponse>(LiveRoomInfoResponse.class) {
            @Override
            public void onNetworkError() {
                // Only a toast is shown; the view is not told, so it stays in whatever state it
                // was in.
                ToastUtils.showShort("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, LiveRoomInfoResponse response) {
                ToastUtils.showShort("获取数据失败");
            }

            @Override
            public void onOtherStatus(String status, LiveRoomInfoResponse response) {
                mLiveRoomInfoView.LiveRoomInfoFailed(response.getMsg());
                // The status reported here comes from the response object, not from the status
                // argument of this callback.
                LiveErrorUpload.TZRoomParamError(response.getStatus(), coursesId, classId, response.getTraceId(), response.getMsg(), mContext);
            }

            @Override
            public void onSuccess(LiveRoomInfoResponse response) {
                mLiveRoomInfoView.LiveRoomInfoSuccess(response.getData());
            }
        });
    }


    public void getPushTeacherImInfo(String courseId, String classId,String chapterId) {
        Map<String, String> params = new HashMap<>(16);
        // Device details go out with the ids: the host IP as intranetIp, the Android id under the
        // imei key, and the app version name as clientVersion.
        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        params.put("courseId", courseId);
        params.put("classId", classId);
        params.put("chapterId", chapterId);
        params.put("imei", imei);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);
        ApiHelper.getPushTeacherImInfo(params, new EntityCallBack<LivePushTeacherImInfoResponse>(LivePushTeacherImInfoResponse.class) {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, LivePushTeacherImInfoResponse response) {
                ToastUtils.showShort("获取数据失败");
            }

            @Override
            public void onOtherStatus(String status, LivePushTeacherImInfoResponse response) {
                // Unlike room info, this failure passes the status code on to the view along with
                // the message and uploads no error report.
                mLiveRoomInfoView.GetPushTeacherImInfoFail(status, response.getMsg());
            }

            @Override
            public void onSuccess(LivePushTeacherImInfoResponse response) {
                mLiveRoomInfoView.GetPushTeacherImInfoSuccess(response.getData());
            }
        });
    }
}
