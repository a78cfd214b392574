/*
 * Loads the courses of one category for a home page section and passes the response, together with
 * the caller's section widgets, back to the attached QueryCourseView. The layouts, adapter and
 * index are not used here. They are captured by the callback so the view's success handler can
 * fill the section the request came from, which lets several sections share one presenter.
 * Failures carry only a ViewType, not the index.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;
import android.widget.LinearLayout;

import com.evtavan.hy.adapter.HomeCoursesAdapter;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryHomeCourseResponse;
import com.evtavan.hy.core.main.view.QueryCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryCoursePresenter  extends BasePresenter {
    QueryCourseView queryCourseView;


    public QueryCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        this.queryCourseView = (QueryCourseView)view;
    }


    /**
     * cateId is the only parameter sent; index, the three layouts and the adapter identify which
     * section the reply belongs to.
     */
    public void queryCourse(String cateId, final int index, final LinearLayout llData,
                                   final LinearLayout llNoData, final LinearLayout lookPublic,
                                   final HomeCoursesAdapter courseAdapter){
        Map<String,String> parmas = new HashMap<>();
        parmas.put("cateId",cateId);

        ApiHelper.queryHomeCourse(parmas,new EntityCallBack<QueryHomeCourseResponse>(QueryHomeCourseResponse.class){

            @Override
            public void onSuccess(QueryHomeCourseResponse response) {
                // The whole response is handed over rather than its data field, so any parsing of
                // it happens in the view.
                queryCourseView.queryCourseSuccess(response,index,llData,llNoData,lookPublic,courseAdapter);
            }
            @Override
            public void onOtherStatus(String code, QueryHomeCourseResponse response) {
                // Unexpected status codes and request errors both map to SYSTEM_ERROR.
                queryCourseView.queryCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryHomeCourseResponse response) {
                queryCourseView.queryCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                queryCourseView.queryCourseFailed(ViewType.NETWORK_ERROR);
            }
        });
    }
}
