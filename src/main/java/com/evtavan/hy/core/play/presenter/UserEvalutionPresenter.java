/*
 * Fetches a user's evaluation for a course chapter in a class and delivers it to a
 * UserVideoEvalutionListener rather than to the attached view. fetchLiveEvalutionInfo passes
 * through fetchLiveStatus to fetchLiveEvalutionInfoInternal. An empty chapter or class id ends the
 * call without any callback. Every completed request calls the listener once with the requested
 * chapterId, and with a null DataBean whenever the request did not succeed.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.VideoEvalutionResponse;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserEvalutionPresenter extends BasePresenter {

    private final boolean mIsVip;
    private UserVideoEvalutionListener mUserVideoEvalutionListener;


    public UserEvalutionPresenter(Context context,boolean isVip) {
        super(context);
        mIsVip=isVip;
    }


    /**
     * The listener can be set or replaced at any time. Each callback reads the field when the
     * response arrives, so a listener attached after the request was sent still gets the result,
     * and a null listener drops it.
     */
    public void attachListener(UserVideoEvalutionListener listener) {
        mUserVideoEvalutionListener = listener;
    }

    /**
     * No view field is kept; results go only through the listener.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
    }


    public void fetchLiveEvalutionInfo(String chapterId,String classId) {
        fetchLiveStatus(chapterId,classId);
    }


    private void fetchLiveStatus(String chapterId, String classId) {
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }
        fetchLiveEvalutionInfoInternal(chapterId,classId);
    }

    private void fetchLiveEvalutionInfoInternal(String chapterId,String classId) {
        if (TextUtils.isEmpty(chapterId)) {
            return;
        }
        if (TextUtils.isEmpty(classId)) {
            return;
        }
        // The chapter id is sent under the key courseChapterId.
        Map<String, String> map = new HashMap<>(16);
        map.put("courseChapterId",chapterId);
        map.put("classId",classId);
        ApiHelper.getUserVideoEvalution( map,
                new EntityCallBack<VideoEvalutionResponse>(VideoEvalutionResponse.class) {
            @Override
            public void onNetworkError() {
                if (mUserVideoEvalutionListener != null) {
                    mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null);
                }
            }

            @Override
            public void onError(Call call, Exception e, VideoEvalutionResponse response) {
                if (mUserVideoEvalutionListener != null) {
                    mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null);
                }
            }

            @Override
            public void onOtherStatus(String status, VideoEvalutionResponse response) {
                if (mUserVideoEvalutionListener != null) {
                    mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,null);
                }
            }

            @Override
            public void onSuccess(VideoEvalutionResponse response) {
                if (mUserVideoEvalutionListener != null) {
                    // A null response also yields a null DataBean, so a listener cannot tell an
                    // empty successful answer from a failure.
                    mUserVideoEvalutionListener.onUserVideoEvalutionUpdated(chapterId,response == null ? null : response.getData());
                }
            }
        });
    }

    /**
     * chapterId is passed back so a listener can match each result to the chapter it asked for
     * when several requests overlap.
     */
    public interface UserVideoEvalutionListener {
        void onUserVideoEvalutionUpdated(String chapterId,VideoEvalutionResponse.DataBean dataBean);
    }
}
