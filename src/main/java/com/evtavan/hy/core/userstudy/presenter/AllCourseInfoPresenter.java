/*
 * Fetches one page of the user's course list, filtered by course type, teaching method, learning
 * time and status, and routes the result to an attached VideoCourseInfoView. attachView must run
 * before getAllCourseList, because each callback dereferences the view field it sets. On success
 * the total count is turned into a page count, and both are passed on with the results. Network
 * errors, request errors and other server statuses each map to their own view callback.
 */
package com.evtavan.hy.core.userstudy.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserCourseInfoResponse;
import com.evtavan.hy.core.userstudy.view.VideoCourseInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AllCourseInfoPresenter extends BasePresenter {
    VideoCourseInfoView videoCourseView;
    public AllCourseInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view does not implement
        // VideoCourseInfoView.
        videoCourseView = (VideoCourseInfoView) view;
    }

    /**
     * pageIndex and pageSize are sent as decimal strings. pageSize is final so the success
     * callback can reuse it to compute the page count.
     */
    public void getAllCourseList(int pageIndex, final int pageSize, String courseType, String teacherMethod, String learningTime, String courseStatus){
        Map<String, String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        params.put("courseType", courseType);
        params.put("teacherMethod", teacherMethod);
        params.put("learningTime", learningTime);
        params.put("courseStatus", courseStatus);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        ApiHelper.getAllUserCourseList(params, new EntityCallBack<UserCourseInfoResponse>(UserCourseInfoResponse.class) {
            @Override
            public void onNetworkError() {
                videoCourseView.netError();
            }

            @Override
            public void onError(Call call, Exception e, UserCourseInfoResponse response) {
                videoCourseView.systemError();
            }

            @Override
            public void onOtherStatus(String status, UserCourseInfoResponse response) {
                // Forwards the response's msg as the failure text for a non-success status.
                videoCourseView.getVideoCourseFaild(response.getMsg());
            }

            @Override
            public void onSuccess(UserCourseInfoResponse response) {
                int totalCount = response.getData().getTotalCount();
                // This is integer division rounded up. For example, 25 results with pageSize 10
                // give 3 pages, and 20 results give 2. A pageSize of 0 throws ArithmeticException
                // here.
                int pageCount = SystemUtil.countPage(totalCount, pageSize);
                videoCourseView.getVideoCourseSuccess(response.getData().getResults(), pageCount, totalCount);
            }
        });

    }
}
