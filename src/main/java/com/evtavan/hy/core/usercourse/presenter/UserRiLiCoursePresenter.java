/*
 * Requests the user's RiLi course list with an empty parameter map and passes it to the view
 * stored by attachView, which must run first. Network and request errors map to netError and
 * systemError, and other statuses pass on the server message. A success with a null or empty data
 * list calls emptyData, and any other list goes to getUserCourseSuccess unchanged.
 */
package com.evtavan.hy.core.usercourse.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.RiLiCourseReponse;
import com.evtavan.hy.core.usercourse.view.UserRiLiCourseView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserRiLiCoursePresenter extends BasePresenter {
    UserRiLiCourseView mUserRiLiCourseView;

    public UserRiLiCoursePresenter(Context mContext) {
        super(mContext);
    }

    /**
     * 绑定View
     */
    public void attachView(BaseView view) {
        super.attachView(view);
        mUserRiLiCourseView = (UserRiLiCourseView) view;
    }


    /**
     * 获取用户日历课程列表
     */
    public void getUserRiliCourseList() {
        // Nothing is added to this map, so it holds no token, paging or date values.
        Map<String, String> params = new HashMap<>();
        ApiHelper.getUserRiLiCourseList(params, new EntityCallBack<RiLiCourseReponse>(RiLiCourseReponse.class) {
            @Override
            public void onNetworkError() {
                mUserRiLiCourseView.netError();
            }

            @Override
            public void onError(Call call, Exception e, RiLiCourseReponse reponse) {
                mUserRiLiCourseView.systemError();
            }

            @Override
            public void onOtherStatus(String status, RiLiCourseReponse reponse) {
                mUserRiLiCourseView.getUserCourseFaild(reponse.getMsg());
            }

            @Override
            public void onSuccess(RiLiCourseReponse reponse) {
                if (reponse.getData() == null || reponse.getData() == null ||
                        reponse.getData().size() == 0) {
                    mUserRiLiCourseView.emptyData();
                }else {
                    mUserRiLiCourseView.getUserCourseSuccess(reponse.getData());
                }
            }
        });
    }

}
