/*
 * Fetches one page of the user's courses for a teaching method and passes them to the attached
 * view, which attachView must set before the request is made. The server's count drives the
 * result: zero on the first page triggers the empty state, and anything else sends the course list
 * with a page count. Network errors, request errors and other statuses map to netError,
 * systemError and the server message.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserCourseListResponse;
import com.evtavan.hy.core.usercourse.view.UserCourseListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserCourseListPresenter extends BasePresenter {

    UserCourseListView userCourseListView;

    public UserCourseListPresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 附着view层
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userCourseListView = (UserCourseListView) view;
    }

    /**
     * 获取用户课程列表
     *
     * @param pageIndex
     * @param pageSize
     */
    public void getUserCourseList(int pageIndex, int pageSize, String teachingMethod) {
        // pageIndex and pageSize are read inside the callback; as effectively final parameters
        // they need no final keyword.
        Map<String, String> params = new HashMap<>(16);
        params.put("pageIndex", pageIndex + "");
        params.put("pageSize", pageSize + "");
        // teachingMethod goes into the map as given; HashMap accepts a null value, so a null
        // argument is stored as a null entry.
        params.put("teachingMethod", teachingMethod);
        params.put("token", SPUtils.getToken());
        ApiHelper.getUserCourseList(params, new EntityCallBack<UserCourseListResponse>(UserCourseListResponse.class) {
            @Override
            public void onNetworkError() {
                userCourseListView.netError();
            }

            @Override
            public void onError(Call call, Exception e, UserCourseListResponse reponse) {
                userCourseListView.systemError();
            }

            @Override
            public void onOtherStatus(String status, UserCourseListResponse reponse) {
                userCourseListView.getUserCourseFaild(reponse.getMsg());
            }

            @Override
            public void onSuccess(UserCourseListResponse reponse) {
                int count = reponse.getData().getCount();
                // A count of 0 on page 2 or later skips emptyData and reaches the success call.
                if (count == 0 && pageIndex == 1) {
                    userCourseListView.emptyData();
                } else {
                    // pageSize must be non-zero. With a count of 25 and pageSize 10, the view
                    // receives 3; it receives at least 1.
                    userCourseListView.getUserCourseSuccess(reponse.getData().getCourses(), Math.max(1, SystemUtil.countPage(count, pageSize)));
                }
            }
        });
    }

}
