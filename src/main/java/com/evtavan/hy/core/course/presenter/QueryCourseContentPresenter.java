/*
 * Fetches a course's content data by course id and passes the content bean to the attached view,
 * which attachView must set first. No token is sent. A network failure maps to NETWORK_ERROR.
 * Exceptions and non-success statuses both map to SYSTEM_ERROR, so the view cannot tell a server
 * refusal from a client-side error.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryCourseContentBean;
import com.evtavan.hy.api.response.QueryCourseContentResponse;
import com.evtavan.hy.core.course.view.QueryCourseContentView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryCourseContentPresenter extends BasePresenter {

    /**
     * Set by attachView; every callback writes through it.
     */
    QueryCourseContentView mQueryCourseContentView;

    public QueryCourseContentPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mQueryCourseContentView = (QueryCourseContentView) baseView;
    }

    public void queryCourseContent(String coursesId) {

        Map<String, String> params = new HashMap<String, String>(16);
        // Only the course id is sent, even when a user is logged in.
        params.put("courseId", coursesId);
        ApiHelper.queryCourseContent(params, new EntityCallBack<QueryCourseContentResponse>(QueryCourseContentResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryCourseContentView.queryCourseInfoFailed(ViewType.NETWORK_ERROR);

            }

            @Override
            public void onError(Call call, Exception e, QueryCourseContentResponse mode) {
                mQueryCourseContentView.queryCourseInfoFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String code, QueryCourseContentResponse mode) {
                // The server code and message are dropped; a refusal looks the same as an
                // exception.
                mQueryCourseContentView.queryCourseInfoFailed(ViewType.SYSTEM_ERROR);

            }

            @Override
            public void onSuccess(QueryCourseContentResponse mode) {
                QueryCourseContentBean queryCourseContentBean = mode.getData();
                // The content bean is passed on without a null check.
                mQueryCourseContentView.queryCourseInfoSuccess(queryCourseContentBean);

            }
        });
    }
}
