/*
 * Sends a playback heartbeat to the server. uploadWatchHeart builds a string form map from the
 * stored token, the video, course, class and chapter ids, the play type, realtime and the progress
 * divided by 1000. It logs a copy without the token and posts the map through ApiHelper. Each
 * callback outcome is only logged.
 */
package com.evtavan.hy.polyv.presenter;

import android.content.Context;
import android.util.Log;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UploadWatchHeartPresenter extends BasePresenter {

    public UploadWatchHeartPresenter(Context context) {
        super(context);
    }

    long mLong = 0;

    public long getLong() {
        return mLong;
    }

    public void setLong(long mLong) {
        this.mLong = mLong;
    }

    public void uploadWatchHeart(String videoId, int finalProgress, String courseId, String classId,
                                 String mChapterId, String currentPlay, int realtime) {

        Map<String, String> params = new HashMap<>();

        // Integer division truncates toward zero, so 65999 becomes 65 and 999 becomes 0.
        finalProgress = finalProgress / 1000;

        params.put("token", SPUtils.getToken());
        params.put("videoId", videoId);
        params.put("playbackProgress", finalProgress + "");
        params.put("terminalType", "2");
        params.put("courseId", courseId);
        params.put("classId", classId);
        params.put("chapterId", mChapterId);
        params.put("playType", currentPlay);
        params.put("realtime", realtime + "");
        // keep the token out of the log output
        Map<String, String> logParams = new HashMap<>(params);
        logParams.remove("token");
        LogUtil.d("###  uploadWatchHeart prams =" + logParams.toString());
        // The parameter is reassigned above and so is not effectively final; this copy lets the
        // anonymous callback capture the divided value.
        int finalProgress1 = finalProgress;
        // The request is asynchronous. A network error, an error or an unexpected status is only
        // written to the log, and the heartbeat is not sent again here.
        ApiHelper.uploadWatchHeart(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {

            @Override
            public void onNetworkError() {
                Log.e("uploadWatchHeart", "onNetworkError");
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse baseResponse) {
                Log.e("uploadWatchHeart", "onError");
            }

            @Override
            public void onOtherStatus(String status, BaseResponse baseResponse) {
                Log.e("uploadWatchHeart", "onOtherStatus status =" + status);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                // Logs the stored nickname, the video id and the progress after division.
                LogUtil.d("uploadWatchHeart", "####uploadWatchHeart Nick:" + SPUtils.getNick() + "  视频id:" + videoId + "  视频进度:" + finalProgress1);
            }
        });
    }


}
