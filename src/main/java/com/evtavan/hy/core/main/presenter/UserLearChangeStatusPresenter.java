/*
 * Fetches the user's learning change status without request parameters and reports it to a
 * UserLearChangeStatusView. attachView casts the view and stores it in the field all four
 * callbacks use, so it must run before getUserLearChangeStatus.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserLearChangeStatusResponse;
import com.evtavan.hy.core.main.view.UserLearChangeStatusView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserLearChangeStatusPresenter extends BasePresenter {
    public UserLearChangeStatusPresenter(Context context) {
        super(context);
    }

    UserLearChangeStatusView mUserLearChangeStatusView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mUserLearChangeStatusView = (UserLearChangeStatusView) view;
    }

    public void getUserLearChangeStatus() {
        // The map stays empty, so this method sends no parameters of its own.
        Map<String, String> map = new HashMap<>();
        ApiHelper.getUserLearChangeStatus(map, new EntityCallBack<UserLearChangeStatusResponse>(UserLearChangeStatusResponse.class) {
            @Override
            public void onNetworkError() {
                // Every non-success outcome calls the same no-argument failed, so no error kind
                // reaches the view.
                mUserLearChangeStatusView.failed();
            }

            @Override
            public void onError(Call call, Exception e, UserLearChangeStatusResponse response) {
                mUserLearChangeStatusView.failed();
            }

            @Override
            public void onOtherStatus(String s, UserLearChangeStatusResponse response) {
                mUserLearChangeStatusView.failed();

            }

            @Override
            public void onSuccess(UserLearChangeStatusResponse response) {
                // The whole response object goes to the view, not only its data.
                mUserLearChangeStatusView.success(response);
            }
        });
    }
}
