/*
 * Presenter that requests one page of courses for a topic and routes each outcome of that request
 * to the attached ZhuanTiCourseListView. attachView must run before any callback fires, because
 * every callback calls the stored view.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.core.course.view.ZhuanTiCourseListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ZhuanTiCourseListPresenter extends BasePresenter {

    /**
     * Assigned only in attachView. It stays null until then, so a callback arriving earlier would
     * throw.
     */
    ZhuanTiCourseListView zhuanTiCourseListView;

    public ZhuanTiCourseListPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // A view that does not implement ZhuanTiCourseListView throws ClassCastException here.
        zhuanTiCourseListView = (ZhuanTiCourseListView) view;
    }

    public void getCourseList(String topicId, int page, int pageSize) {
        Map<String, String> mapParams = new HashMap<>(16);
        mapParams.put("topicId", topicId);
        // Paging values are sent as decimal strings, so page 2 becomes "2".
        mapParams.put("pageIndex", page + "");
        mapParams.put("pageSize", pageSize + "");

        // Each override maps one request outcome to exactly one view method.
        ApiHelper.getZhuanTiCourseList(mapParams, new EntityCallBack<RecommendCourseResponse>(RecommendCourseResponse.class) {

            @Override
            public void onNetworkError() {
                zhuanTiCourseListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, RecommendCourseResponse response) {
                zhuanTiCourseListView.systemError();
            }

            @Override
            public void onOtherStatus(String status, RecommendCourseResponse response) {
                // The status is dropped and only the response message is forwarded.
                zhuanTiCourseListView.getCourseListFailed(response.getMsg());
            }

            @Override
            public void onSuccess(RecommendCourseResponse response) {
                // A null success response is reported as a system error, the same as onError.
                if (response != null) {
                    zhuanTiCourseListView.getCourseListSuccess(response.getData());
                } else {
                    zhuanTiCourseListView.systemError();
                }
            }
        });
    }
}
