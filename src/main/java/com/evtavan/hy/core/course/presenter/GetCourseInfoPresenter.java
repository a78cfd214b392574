/*
 * Fetches a course's base info in a single request and passes the returned course bean to the
 * attached view. attachView must run first, since all four callbacks use the cast view field. A
 * network failure maps to NETWORK_ERROR and an exception to SYSTEM_ERROR. A non-success status
 * forwards only the server's message, and success forwards the data bean without further
 * processing or a follow-up request.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryCourseBaseResponse;
import com.evtavan.hy.core.course.view.QueryCourseBaseInfoView;
import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class GetCourseInfoPresenter extends BasePresenter {
    QueryCourseBaseInfoView mQueryCourseBaseInfoView;

    public GetCourseInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mQueryCourseBaseInfoView = (QueryCourseBaseInfoView) baseView;
    }

    // 获取课程基本信息信息
    public void queryCourseInfo(String coursesId) {
        Map<String, String> params = new HashMap<String, String>(16);
        // The token is sent only for a logged-in user, so signed-out users can still load the
        // course.
        if (SPUtils.getIsLogin()) {
            params.put("token", SPUtils.getToken());
        }
        params.put("courseId", coursesId);
        ApiHelper.getCourseBaseInfo(params, new EntityCallBack<QueryCourseBaseResponse>(QueryCourseBaseResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryCourseBaseInfoView.queryCourseBaseInfoFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryCourseBaseResponse mode) {
                mQueryCourseBaseInfoView.queryCourseBaseInfoFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String otherStatus, QueryCourseBaseResponse response) {
                // The status code is dropped; only the server message reaches the view.
                mQueryCourseBaseInfoView.otherMessage(response.getMsg());
            }

            @Override
            public void onSuccess(QueryCourseBaseResponse mode) {
                CourseBean courseBaseInfo = mode.getData();
                // The bean is forwarded without a null check, so the view receives whatever
                // getData returned.
                mQueryCourseBaseInfoView.queryCourseBaseInfoSuccess(courseBaseInfo);
            }
        });
    }

}
