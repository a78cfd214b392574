/*
 * Requests the first page of live courses, two items long, and passes the QueryMoreCourseBean from
 * the response to the attached QueryLiveCourseView. The page and size are fixed, so this presenter
 * does no paging. Status and request errors are reported as SYSTEM_ERROR, and connectivity
 * problems as NETWORK_ERROR. attachView must run before queryLiveCourse, since each callback uses
 * the view field it sets.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryMoreCourseBean;
import com.evtavan.hy.api.response.QueryMoreCourseResponse;
import com.evtavan.hy.core.main.view.QueryLiveCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryLiveCoursePresenter extends BasePresenter {
    QueryLiveCourseView queryLiveCourseView;

    public QueryLiveCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        // The cast fails with ClassCastException unless the view implements QueryLiveCourseView.
        this.queryLiveCourseView = (QueryLiveCourseView)view;
    }


    public void queryLiveCourse(){
        Map<String,String> parmas = new HashMap<>();
        // Fixed at page 1 with pageSize 2, so every call requests the same two-item first page.
        parmas.put("pageIndex","1");
        parmas.put("pageSize","2");
        ApiHelper.queryLiveCourse(parmas,new EntityCallBack<QueryMoreCourseResponse>(QueryMoreCourseResponse.class){

            @Override
            public void onSuccess(QueryMoreCourseResponse response) {
                // This shares the response type with the paged course list, so the view receives
                // the same bean shape.
                QueryMoreCourseBean queryCourseBean = response.getData();
                queryLiveCourseView.queryLiveCourseSuccess(queryCourseBean);
            }
            @Override
            public void onOtherStatus(String code, QueryMoreCourseResponse response) {
                queryLiveCourseView.queryLiveCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryMoreCourseResponse response) {
                queryLiveCourseView.queryLiveCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                queryLiveCourseView.queryLiveCourseFailed(ViewType.NETWORK_ERROR);
            }
        });
    }
}
