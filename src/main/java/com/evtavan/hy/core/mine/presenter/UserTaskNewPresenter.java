/*
 * Sends one value through ApiHelper.userTaskNew and reports the result to a UserTaskNewView.
 * attachView must run first, since every callback reads userTaskNewView. Network and request
 * errors send fixed messages to Failed, and other statuses forward the response's own message.
 * Success passes the response's data to Success.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.UserTaskNewInfoResponse;
import com.evtavan.hy.core.mine.view.UserTaskNewView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserTaskNewPresenter extends BasePresenter {

    public UserTaskNewPresenter(Context context) {
        super(context);
    }

    UserTaskNewView userTaskNewView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userTaskNewView = (UserTaskNewView) view;
    }

    /**
     * The argument is the only request parameter and is sent under the key "type". A null value is
     * kept in the map as given.
     */
    public void userTaskNew(String templeCode) {
        Map<String, String> params = new HashMap<>(16);
        params.put("type", templeCode);
        ApiHelper.userTaskNew(params, new EntityCallBack<UserTaskNewInfoResponse>(UserTaskNewInfoResponse.class) {
            @Override
            public void onNetworkError() {
                userTaskNewView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, UserTaskNewInfoResponse response) {
                userTaskNewView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String code, UserTaskNewInfoResponse response) {
                userTaskNewView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(UserTaskNewInfoResponse response) {
                userTaskNewView.Success(response.getData());
            }
        });
    }
}
