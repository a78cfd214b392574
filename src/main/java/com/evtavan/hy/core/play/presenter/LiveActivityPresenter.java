/*
 * Fetches live activity info for a course and class through ApiHelper.activityInfo and parses it
 * into QueryLiveActivityResponse. Each outcome goes to one method on the attached
 * LiveActivityView: netError for network failures, systemError for request errors, getfaile with
 * the server message for other statuses, and getSuccess with the parsed data. The view field is
 * assigned in attachView and used without a check, so attachView must come before activityInfo.
 */
package com.evtavan.hy.core.play.presenter;

import android.app.Activity;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryLiveActivityResponse;
import com.evtavan.hy.core.play.view.LiveActivityView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LiveActivityPresenter extends BasePresenter {

    LiveActivityView liveActivityView;
    /**
     * Holds the Activity with its own type. Inside this class, this private field hides the
     * base-class mContext that the other presenters use.
     */
    private Activity mContext;

    public LiveActivityPresenter(Activity context) {
        super(context);
        mContext = context;
    }

    public void activityInfo(String courseId, String classId) {
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        ApiHelper.activityInfo(map, new EntityCallBack<QueryLiveActivityResponse>(QueryLiveActivityResponse.class) {

            @Override
            public void onNetworkError() {
                liveActivityView.netError();
            }

            @Override
            public void onError(Call call, Exception e, QueryLiveActivityResponse response) {
                liveActivityView.systemError();
            }

            @Override
            public void onOtherStatus(String code, QueryLiveActivityResponse response) {
                liveActivityView.getfaile(response.getMsg());
            }

            @Override
            public void onSuccess(QueryLiveActivityResponse response) {
                liveActivityView.getSuccess(response.getData());
            }
        });
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        liveActivityView = (LiveActivityView) view;
    }

}
