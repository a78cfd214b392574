/*
 * Loads the video package list for a course and reports it through Success or a two-string Failed
 * call on the view. The first string is empty on every failure path except other statuses, which
 * pass the callback's msg. The second string is the response body's message when a response
 * exists, or otherwise a fixed text. attachView must run first.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.VideoPackageResponse;
import com.evtavan.hy.core.course.view.VideoPackageView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class VideoPackagePresenter extends BasePresenter {
    VideoPackageView videoPackageView;

    public VideoPackagePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        videoPackageView = (VideoPackageView) baseView;
    }

    public void getVideoPackage(String courseId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        ApiHelper.getVideoPackage(map, new EntityCallBack<VideoPackageResponse>(VideoPackageResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failure passes the literal "onNetworkError" as the message.
                videoPackageView.Failed("","onNetworkError");

            }

            @Override
            public void onError(Call call, Exception e,VideoPackageResponse videoPackageResponse) {
                // With no response there is no server message, so a fixed system-error text is
                // sent.
                if (videoPackageResponse==null){
                    videoPackageView.Failed("","系统异常");
                }
                else {
                    videoPackageView.Failed("",videoPackageResponse.getMsg());
                }

            }

            @Override
            public void onOtherStatus(String msg,VideoPackageResponse videoPackageResponse) {
                if (videoPackageResponse==null){
                    videoPackageView.Failed("","系统异常");
                }
                else {
                    // Here both strings are filled: the callback's msg first, then the message
                    // inside the response body.
                    videoPackageView.Failed(msg,videoPackageResponse.getMsg());
                }
            }

            @Override
            public void onSuccess(VideoPackageResponse videoPackageResponse) {
                // Only the list nested in data is forwarded, and data is not null-checked.
                videoPackageView.Success(videoPackageResponse.getData().getList());
            }
        });
    }
}
