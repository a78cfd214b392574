/*
 * Loads paged activity channel lists and a high-quality course list for one screen and reports
 * both to a SeptemOperateView. attachView casts and stores the view that both requests use, so it
 * must be called first. getActivityChannelListById hands the caller's isNeedContinueRequest flag
 * back to the view in every callback, and on success also the channelId. This lets the view match
 * a reply to its request and decide whether to ask for more. getHighQualityCourses takes no input.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ActivityChannelListByIdResponse;
import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.core.main.view.SeptemOperateView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SeptemberOperatePresenter extends BasePresenter {

    SeptemOperateView mSeptemOperateView;

    public SeptemberOperatePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mSeptemOperateView = (SeptemOperateView) view;
    }

    /**
     * The paging ints become strings by concatenation; for example, pageIndex 3 and pageSize 20
     * are sent as "3" and "20".
     */
    public void getActivityChannelListById(int pageIndex, int pageSize, String channelId, boolean isNeedContinueRequest) {
        Map<String, String> map = new HashMap<>();
        map.put("pageIndex", pageIndex + "");
        map.put("pageSize", pageSize + "");
        map.put("channelId", channelId);
        ApiHelper.getActivityChannelListById(map, new EntityCallBack<ActivityChannelListByIdResponse>(ActivityChannelListByIdResponse.class) {
            @Override
            public void onNetworkError() {
                // All three failure paths call bangDanFailed with only the flag, so the view
                // cannot tell a network failure from a server one.
                mSeptemOperateView.bangDanFailed(isNeedContinueRequest);
            }

            @Override
            public void onError(Call call, Exception e, ActivityChannelListByIdResponse response) {
                mSeptemOperateView.bangDanFailed(isNeedContinueRequest);
            }

            @Override
            public void onOtherStatus(String s, ActivityChannelListByIdResponse response) {
                mSeptemOperateView.bangDanFailed(isNeedContinueRequest);
            }

            @Override
            public void onSuccess(ActivityChannelListByIdResponse response) {
                // The whole response goes to the view together with the flag and the channelId
                // captured from this call.
                mSeptemOperateView.bangDansuccess(response, isNeedContinueRequest, channelId);
            }
        });
    }

    public void getHighQualityCourses() {

        // A fresh empty map means this request sends no parameters of its own.
        ApiHelper.getHighQualityCourses(new HashMap<>(), new EntityCallBack<HighQualityCoursesResponse>(HighQualityCoursesResponse.class) {
            @Override
            public void onNetworkError() {
                // Every non-success outcome ends in the same no-argument highQualityFailed.
                mSeptemOperateView.highQualityFailed();
            }

            @Override
            public void onError(Call call, Exception e, HighQualityCoursesResponse response) {
                mSeptemOperateView.highQualityFailed();
            }

            @Override
            public void onOtherStatus(String s, HighQualityCoursesResponse response) {
                mSeptemOperateView.highQualityFailed();
            }

            @Override
            public void onSuccess(HighQualityCoursesResponse response) {
                mSeptemOperateView.highQualityCourseSuccess(response);
            }
        });
    }
}
