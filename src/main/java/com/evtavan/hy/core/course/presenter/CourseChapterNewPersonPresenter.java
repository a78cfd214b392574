/*
 * Loads the chapter list for one learnChangeId and reports to a ChapterListNewPersonView. Every
 * failure goes through getCourseChapterFailed with a fixed code and message. Success passes the
 * response data straight through with no empty check. The view must be attached before the reply
 * arrives.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ChapterINewPersontemResponse;
import com.evtavan.hy.core.course.view.ChapterListNewPersonView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 *  课程章节
 */
public class CourseChapterNewPersonPresenter extends BasePresenter {

    ChapterListNewPersonView mCourseChapterPageView;

    public CourseChapterNewPersonPresenter(Context ctx) {
        super(ctx);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mCourseChapterPageView = (ChapterListNewPersonView) view;
    }

    public void getCourseChapterNewPersonList(String learnChangeId) {
        Map<String, String> map = new HashMap<String, String>(16);
        map.put("learnChangeId", learnChangeId);
        ApiHelper.getCourseChapterNewPersonList(map, new EntityCallBack<ChapterINewPersontemResponse>
                (ChapterINewPersontemResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failure uses code "-2". onError and onOtherStatus both use "-1" with the
                // same text, so the view cannot tell those two apart.
                mCourseChapterPageView.getCourseChapterFailed("-2","网络异常");

            }

            @Override
            public void onError(Call call, Exception e, ChapterINewPersontemResponse response) {
                mCourseChapterPageView.getCourseChapterFailed("-1","系统异常");

            }

            @Override
            public void onOtherStatus(String status, ChapterINewPersontemResponse response) {
                // The server's own status and msg are not forwarded here.
                mCourseChapterPageView.getCourseChapterFailed("-1","系统异常");
            }

            @Override
            public void onSuccess(ChapterINewPersontemResponse response) {
                // Whatever getData returns, including an empty result, goes to the success
                // callback.
                mCourseChapterPageView.getCourseChapterSuccess(response.getData());
            }
        });
    }


}
