/*
 * Fetches recommended courses for one course and passes either the results list or an empty signal
 * to a CourseRecommendView. The request carries courseId, the stored token and a fixed size of 12.
 * Each failure kind maps to its own view method.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.CourseRecommendListResponse;
import com.evtavan.hy.core.course.view.CourseRecommendView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CourseRecommendPresenter extends BasePresenter {

    /**
     * Private and set only in attachView. The callbacks use it without a null check, so a view
     * must be attached before the reply arrives.
     */
    private CourseRecommendView mCourseRecommendView;


    public CourseRecommendPresenter(Context ctx) {
        super(ctx);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCourseRecommendView = (CourseRecommendView) view;
    }

    public void getCourseRecommend(String courseId) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("courseId", courseId);
        map.put("token", SPUtils.getToken());
        // The request always asks for size 12, and the returned results are passed on without
        // trimming.
        map.put("size", "12");
        ApiHelper.getCourseRecommendList(map, new EntityCallBack<CourseRecommendListResponse>
                (CourseRecommendListResponse.class) {
            @Override
            public void onNetworkError() {
                mCourseRecommendView.netError();

            }

            @Override
            public void onError(Call call, Exception e, CourseRecommendListResponse response) {
                mCourseRecommendView.systemError();

            }

            @Override
            public void onOtherStatus(String status, CourseRecommendListResponse response) {
                mCourseRecommendView.getCourseRecommendFailed(response.getMsg());
            }

            @Override
            public void onSuccess(CourseRecommendListResponse response) {
                // The choice rests on getTotalCount, not on the length of getResults. A total
                // above zero hands the results list to the view even if that list is empty.
                if (response.getData().getTotalCount() > 0) {
                    mCourseRecommendView.getCourseRecommendSuccess(response.getData().getResults());
                } else {
                    mCourseRecommendView.emptyData();
                }
            }
        });
    }


}
