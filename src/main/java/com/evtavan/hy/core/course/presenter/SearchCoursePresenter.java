/*
 * Searches the user's schedule by course name and hands the whole response to the view. The stored
 * token is always sent, whatever the login state, unlike the course-info presenter, which adds it
 * only when logged in. attachView must run before queryMySchedule. Every failure path, the network
 * one included, reports SYSTEM_ERROR.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserVideoListResponse;
import com.evtavan.hy.core.course.view.SearchCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SearchCoursePresenter extends BasePresenter {

    SearchCourseView mSearchCourseView;

    public SearchCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mSearchCourseView = (SearchCourseView) baseView;
    }

    public void queryMySchedule(String courseName){
        // A default-capacity map that holds just the two entries below.
        Map<String, String> map = new HashMap<>();
        map.put("courseName", courseName);
        // Added with no login check, whatever SPUtils returns.
        map.put("token", SPUtils.getToken());
        ApiHelper.getMySchedule(map,
                new EntityCallBack<UserVideoListResponse>(UserVideoListResponse.class) {
                    @Override
                    public void onNetworkError() {
                        // Network failure also uses SYSTEM_ERROR here, so the view sees one error
                        // type for all failures.
                        mSearchCourseView.querySearchCourseFailed(ViewType.SYSTEM_ERROR);
                    }

                    @Override
                    public void onError(Call call, Exception e, UserVideoListResponse userVideoListResponse) {
                        mSearchCourseView.querySearchCourseFailed(ViewType.SYSTEM_ERROR);
                    }

                    @Override
                    public void onOtherStatus(String msg, UserVideoListResponse userVideoListResponse) {
                        mSearchCourseView.querySearchCourseFailed(ViewType.SYSTEM_ERROR);
                    }

                    @Override
                    public void onSuccess(UserVideoListResponse userVideoListResponse) {
                        // The whole response goes to the view, not just its data, so unpacking is
                        // left to the view.
                        mSearchCourseView.querySearchCourseSuccess(userVideoListResponse);
                    }
                });
    }
}
