/*
 * Loads one page of further courses for a course id and hands the result to the attached view.
 * attachView must run before queryMoreCourse, because the callbacks use the view field that
 * attachView sets by casting the supplied view. A view of another type throws ClassCastException
 * at that cast. Each request asks for ten items, and every failure is reduced to a ViewType,
 * either NETWORK_ERROR or SYSTEM_ERROR.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.QueryMoreCourseBean;
import com.evtavan.hy.api.response.QueryMoreCourseResponse;
import com.evtavan.hy.core.course.view.QueryMoreCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryMoreCoursePresenter extends BasePresenter {

    /**
     * Set only by attachView, so it stays null until that call.
     */
    QueryMoreCourseView mQueryMoreCourseView;

    public QueryMoreCoursePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.mQueryMoreCourseView = (QueryMoreCourseView) baseView;
    }

    /**
     * pageIndex is sent as decimal text, so 3 becomes "3". The page size is fixed at "10" and
     * callers cannot change it here.
     */
    public void queryMoreCourse(String courseId,int pageIndex){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("pageSize","10");
        map.put("pageIndex",pageIndex+"");
        ApiHelper.queryMoreCourseList(map, new EntityCallBack<QueryMoreCourseResponse>(QueryMoreCourseResponse.class) {
            @Override
            public void onNetworkError() {
                mQueryMoreCourseView.queryMoreCourseFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryMoreCourseResponse response) {
                // Transport exceptions and non-success statuses both map to SYSTEM_ERROR, so the
                // view cannot tell them apart.
                mQueryMoreCourseView.queryMoreCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String msg, QueryMoreCourseResponse response) {
                mQueryMoreCourseView.queryMoreCourseFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(QueryMoreCourseResponse response) {
                // The payload is passed on as is, with no null or empty check.
                QueryMoreCourseBean queryMoreCourseBean = response.getData();
                mQueryMoreCourseView.queryMoreCourseSuccess(queryMoreCourseBean);
            }
        });
    }
}
