/*
 * Fetches the interest categories the user has already selected and delivers them to the attached
 * UserSelectInterentView. attachView must precede getSelectInterent so the callbacks find the
 * view. Only the stored token is sent; the reply is parsed into UserSelectInterentResponse, and
 * its outcome is routed to netError, systemError, getUserInterentFaild with the server message, or
 * getUserInterentSuccess.
 */
package com.evtavan.hy.core.interent.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserSelectInterentResponse;
import com.evtavan.hy.core.interent.view.UserSelectInterentView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserSelectInterentPresenter extends BasePresenter {

    UserSelectInterentView mUserSelectInterentView;

    public UserSelectInterentPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast requires a UserSelectInterentView; any other view throws ClassCastException.
        mUserSelectInterentView = (UserSelectInterentView) view;
    }


    /**
     * 用户兴趣
     */
    public void getSelectInterent() {
        Map<String, String> params = new HashMap<>(16);
        params.put("token", SPUtils.getToken());
        ApiHelper.getUserSelectInterent(params, new EntityCallBack<UserSelectInterentResponse>(UserSelectInterentResponse.class) {
            @Override
            public void onNetworkError() {
                mUserSelectInterentView.netError();
            }

            @Override
            public void onError(Call call, Exception e, UserSelectInterentResponse response) {
                mUserSelectInterentView.systemError();
            }

            @Override
            public void onOtherStatus(String status, UserSelectInterentResponse response) {
                mUserSelectInterentView.getUserInterentFaild(response.getMsg());
            }

            @Override
            public void onSuccess(UserSelectInterentResponse response) {
                // Unwraps the data object and passes only its category list to the view, so a
                // success reply is expected to include data.
                mUserSelectInterentView.getUserInterentSuccess(response.getData().getCategorys());
            }

        });
    }
}
