/*
 * Requests the user's past live courses and hands them to the attached view, which attachView must
 * set first. The request carries the two string arguments, and the map built here holds no token.
 * A null data body, a null item list or an empty list all lead to emptyData. Otherwise each item
 * is flagged as coming from history, then the list, the server's start date and the number 10 are
 * passed to the view.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.api.response.LiveCourseReponse;
import com.evtavan.hy.core.usercourse.view.UserHisLiveCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class UserHisLiveCoursePresenter extends BasePresenter {
    /**
     * Held after attachView for use by every callback of the request below.
     */
    UserHisLiveCourseView mUserHisLiveCourseView;

    public UserHisLiveCoursePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 绑定View
     */
    public void attachView(BaseView view) {
        super.attachView(view);
        mUserHisLiveCourseView = (UserHisLiveCourseView) view;
    }


    /**
     * 获取用户历史直播课程列表
     */
    public void getUserHisLiveCourseList(final String startDate, final String endDate) {
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", startDate);
        params.put("pageSize", endDate);
        ApiHelper.getUserHisLiveCourseListNew(params,
                new EntityCallBack<LiveCourseReponse>(LiveCourseReponse.class) {
                    @Override
                    public void onNetworkError() {
                        mUserHisLiveCourseView.netError();
                    }

                    @Override
                    public void onError(Call call, Exception e, LiveCourseReponse reponse) {
                        mUserHisLiveCourseView.systemError();
                    }

                    @Override
                    public void onOtherStatus(String status, LiveCourseReponse reponse) {
                        mUserHisLiveCourseView.getUserHisCourseFaild(reponse.getMsg());
                    }

                    @Override
                    public void onSuccess(LiveCourseReponse reponse) {
                        // The checks short-circuit left to right, so getItems is never called on a
                        // null data object.
                        if (reponse.getData() == null || reponse.getData().getItems() == null ||
                                reponse.getData().getItems().size() == 0) {
                            mUserHisLiveCourseView.emptyData();
                        } else {
                            List<CourseItem> items = reponse.getData().getItems();
                            for (CourseItem item : items) {
                                // Items are changed in place, so the view receives the response's
                                // own list, now flagged.
                                item.setFromHistory(true);
                            }
                            mUserHisLiveCourseView.getUserHisCourseSuccess(
                                    reponse.getData().getStartDate(),
                                    items, 10);
                        }
                    }
                });
    }

}
