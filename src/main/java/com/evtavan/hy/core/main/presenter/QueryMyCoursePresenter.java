/*
 * Asks the server for the signed-in user's courses and passes the result to a QueryMyCourseView.
 * attachView keeps the view, cast to QueryMyCourseView, in a field that every callback of
 * queryMyCourse reads. attachView therefore has to run before queryMyCourse, or the callbacks
 * reach a null field.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryMoreCourseResponse;
import com.evtavan.hy.core.main.view.QueryMyCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryMyCoursePresenter extends BasePresenter {

    QueryMyCourseView queryCourseView;

    public QueryMyCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        queryCourseView = (QueryMyCourseView) view;
    }

    public void queryMyCourse() {
        Map<String, String> map = new HashMap<>();
        // The token stored by SPUtils identifies the user. The page fields fix the request to page
        // 1 with 2 entries per page, so only the first page of two courses is asked for.
        map.put("token", SPUtils.getToken());
        map.put("pageIndex", "1");
        map.put("pageSize", "2");
        ApiHelper.newQueryMyCourse(map, new EntityCallBack<QueryMoreCourseResponse>(QueryMoreCourseResponse.class) {
            @Override
            public void onNetworkError() {
                // A network failure is reported as NETWORK_ERROR, while onError and onOtherStatus
                // both report SYSTEM_ERROR, so the view only ever sees these two kinds.
                queryCourseView.queryMyCourseFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryMoreCourseResponse response) {
                queryCourseView.queryMyCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String s, QueryMoreCourseResponse response) {
                queryCourseView.queryMyCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryMoreCourseResponse response) {
                // Only the data part of the response reaches the view, not its status fields.
                queryCourseView.queryMyCourseSuccess(response.getData());
            }
        });
    }
}
