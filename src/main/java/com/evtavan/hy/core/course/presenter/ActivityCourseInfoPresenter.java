/*
 * Fetches the details of one course by id and passes the result to an attached
 * ActivityCourseInfoView. attachView stores the cast view. getActivityCourseInfo builds a
 * one-entry parameter map, calls ApiHelper, and sends each callback outcome to either the view's
 * success method or its failure method. Because the callbacks use the field that attachView sets,
 * attachView must run before the response arrives.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ActivityCourseInfoResponse;
import com.evtavan.hy.core.course.view.ActivityCourseInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ActivityCourseInfoPresenter extends BasePresenter {
    ActivityCourseInfoView activityCourseInfoView;
    public ActivityCourseInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the view passed in does not implement
        // ActivityCourseInfoView.
        activityCourseInfoView = (ActivityCourseInfoView) view;
    }

    public void getActivityCourseInfo(String courseId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        ApiHelper.getActivityCourseInfo(map, new EntityCallBack<ActivityCourseInfoResponse>(ActivityCourseInfoResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failures and generic errors both report status "-1" with an empty
                // message, so the view cannot tell them apart. Only the other-status branch passes
                // on the server's own status and message.
                activityCourseInfoView.getActivityCourseInfoFailed("-1","");
            }

            @Override
            public void onError(Call call, Exception e, ActivityCourseInfoResponse response) {
                activityCourseInfoView.getActivityCourseInfoFailed("-1","");
            }

            @Override
            public void onOtherStatus(String status, ActivityCourseInfoResponse response) {
                activityCourseInfoView.getActivityCourseInfoFailed(status,response.getMsg());
            }

            @Override
            public void onSuccess(ActivityCourseInfoResponse response) {
                activityCourseInfoView.getActivityCourseInfoSuccess(response.getData());
            }
        });
    }
}
