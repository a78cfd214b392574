/*
 * Runs the online video-permission check for a directory entry and hands the result, along with
 * the caller's download widgets, to an attached CheckUserVideoView. The widgets and the flag are
 * not sent to the server. They are captured by the callback and passed straight through on
 * success, so the view can update that entry's row when the answer arrives. Network failures,
 * generic errors and other statuses map to netError, systemError and CheckUseVideoFailed, in that
 * order.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseDirectoryInfo;
import com.evtavan.hy.api.response.CheckUserVideoResponse;
import com.evtavan.hy.core.course.view.CheckUserVideoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CheckUserVideoPresenter extends BasePresenter {
    CheckUserVideoView mCheckUserVideoView;
    public CheckUserVideoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCheckUserVideoView = (CheckUserVideoView) view;
    }


    /**
     * Sends the course, class and video ids plus the stored token.
     * CheckUserVideoItemPresenter.checkUserVideo makes the same request and differs only in what
     * it passes back on success.
     */
    public void checkUserVideo(final String courseId, final String classId, final String videoId,
                               final ProgressBar mProgressBar, final TextView startDown, final CourseDirectoryInfo directoryInfo,
                               final TextView tvProgress, final ImageView ivStartDown, final RelativeLayout rlStartDown, final boolean isDown){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("token", SPUtils.getToken());
        map.put("classId",classId);
        map.put("videoId",videoId);
        ApiHelper.checkUserVideo(map, new EntityCallBack<CheckUserVideoResponse>(CheckUserVideoResponse.class) {
            @Override
            public void onNetworkError() {
                mCheckUserVideoView.netError();
            }

            @Override
            public void onError(Call call, Exception e, CheckUserVideoResponse response) {
                mCheckUserVideoView.systemError();
            }

            @Override
            public void onOtherStatus(String status, CheckUserVideoResponse response) {
                mCheckUserVideoView.CheckUseVideoFailed(status,response.getMsg());
            }

            @Override
            public void onSuccess(CheckUserVideoResponse response) {
                mCheckUserVideoView.CheckUseVideoSuccess(response.getData(),mProgressBar,startDown,directoryInfo,tvProgress,ivStartDown,rlStartDown,isDown);
            }
        });
    }
}
