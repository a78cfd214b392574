/*
 * Fetches a course's detail for the view and adds the stored login token only when the user is
 * logged in, so one call serves both guests and logged-in users. attachView must run first to set
 * the view that the callbacks use. Network failure reports NETWORK_ERROR, while exceptions and
 * other statuses report SYSTEM_ERROR. On success the response data is passed through unchanged.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryNewCourseResponse;
import com.evtavan.hy.core.course.view.QueryNewCourseInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryNewCourseInfoPresenter extends BasePresenter {

    QueryNewCourseInfoView mQueryNewCourseInfoView;

    public QueryNewCourseInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.mQueryNewCourseInfoView = (QueryNewCourseInfoView) baseView;
    }

    public void queryCourseInfo(String courseId){
        Map<String, String> map = new HashMap<>(16);
        // A guest request carries no token key at all, only courseId.
        if (SPUtils.getIsLogin()) {
            map.put("token", SPUtils.getToken());
        }
        map.put("courseId", courseId);
        ApiHelper.queryNewCourseInfo(map, new EntityCallBack<QueryNewCourseResponse>(QueryNewCourseResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryNewCourseInfoView.queryNewCourseInfoFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryNewCourseResponse response) {
                mQueryNewCourseInfoView.queryNewCourseInfoFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String msg, QueryNewCourseResponse response) {
                mQueryNewCourseInfoView.queryNewCourseInfoFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryNewCourseResponse response) {
                // The data is forwarded without a null check.
                mQueryNewCourseInfoView.queryNewCourseInfoSuccess(response.getData());
            }
        });

    }
}
