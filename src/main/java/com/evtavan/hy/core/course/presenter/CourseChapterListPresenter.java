/*
 * Fetches the chapter list for a course and class and routes the outcome to a
 * CourseChapterPageView2. courseChapterList sends courseId, classId and type through
 * ApiHelper.courseChapterList. Network failure, other errors and a non-success status each map to
 * their own view method, and a successful reply is split into data or empty by list size.
 * attachView must run before any reply arrives, because the callbacks use the view field without a
 * null check.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.api.response.CourseChapterListResponse;
import com.evtavan.hy.core.course.view.CourseChapterPageView2;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class CourseChapterListPresenter extends BasePresenter {

    CourseChapterPageView2 mCourseChapterPageView;

    public CourseChapterListPresenter(Context ctx) {
        super(ctx);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCourseChapterPageView = (CourseChapterPageView2) view;
    }

    public void courseChapterList(String courseId,String classId,String type) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("courseId", courseId);
        map.put("classId", classId);
        map.put("type",type);
        ApiHelper.courseChapterList(map, new EntityCallBack<CourseChapterListResponse>
                (CourseChapterListResponse.class) {
            @Override
            public void onNetworkError() {
                mCourseChapterPageView.netError();

            }

            @Override
            public void onError(Call call, Exception e, CourseChapterListResponse response) {
                mCourseChapterPageView.systemError();

            }

            @Override
            public void onOtherStatus(String status, CourseChapterListResponse response) {
                // The server's msg is passed on, but the status code itself is dropped.
                mCourseChapterPageView.getCourseChapterFailed(response.getMsg());
            }

            @Override
            public void onSuccess(CourseChapterListResponse response) {
                List<ChapterInfoItem> data = response.getData();
                // An empty list calls emptyData instead of handing the view zero items.
                if (data.size() > 0) {
                    mCourseChapterPageView.getCourseChapterSuccess(data);
                } else {
                    mCourseChapterPageView.emptyData();
                }
            }
        });
    }

}
