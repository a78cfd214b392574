/*
 * Fetches a course's detail info and passes the detail bean to the attached view, which attachView
 * must set first. The login token is included only for logged-in users. A network failure maps to
 * NETWORK_ERROR. An exception or any non-success status maps to SYSTEM_ERROR, and the server's
 * code and message are discarded.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryCourseInfoBean;
import com.evtavan.hy.api.response.QueryCourseResponse;
import com.evtavan.hy.core.course.view.QueryCourseInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryCourseInfoPresenter extends BasePresenter {
    /**
     * Set only in attachView; null until then.
     */
    QueryCourseInfoView mQueryCourseInfoView;

    public QueryCourseInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mQueryCourseInfoView = (QueryCourseInfoView) baseView;
    }

    // 获取课程详情信息
    public void queryCourseInfo(String coursesId) {
        Map<String, String> params = new HashMap<String, String>(16);
        // Signed-out users still get a request, just without the token.
        if (SPUtils.getIsLogin()) {
            params.put("token", SPUtils.getToken());
        }
        params.put("courseId", coursesId);
        ApiHelper.queryCourseInfo(params, new EntityCallBack<QueryCourseResponse>(QueryCourseResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryCourseInfoView.queryCourseInfoFailed(ViewType.NETWORK_ERROR);

            }

            @Override
            public void onError(Call call, Exception e, QueryCourseResponse mode) {
                mQueryCourseInfoView.queryCourseInfoFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String code, QueryCourseResponse mode) {
                // A non-success status is reported exactly like an exception, so the view shows
                // the same error state for both.
                mQueryCourseInfoView.queryCourseInfoFailed(ViewType.SYSTEM_ERROR);

            }

            @Override
            public void onSuccess(QueryCourseResponse mode) {
                QueryCourseInfoBean queryCourseInfoBean = mode.getData();
                // The detail bean from the response data is handed over unchanged, with no null
                // check.
                mQueryCourseInfoView.queryCourseInfoSuccess(queryCourseInfoBean);
            }
        });
    }
}
