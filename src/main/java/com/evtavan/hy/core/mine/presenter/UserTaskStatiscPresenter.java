/*
 * Requests data through ApiHelper.scoreUndetermined with an empty parameter map and reports it to
 * a UserTaskStatiscView. attachView must run first, since each callback reads userTaskStatiscView.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.MyTaskInfoResponse;
import com.evtavan.hy.core.mine.view.UserTaskStatiscView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserTaskStatiscPresenter extends BasePresenter {

    public UserTaskStatiscPresenter(Context context) {
        super(context);
    }

    UserTaskStatiscView userTaskStatiscView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userTaskStatiscView = (UserTaskStatiscView) view;
    }

    public void scoreUndetermined() {
        Map<String, String> params = new HashMap<>(16);
        // Of the three failure paths, only onOtherStatus uses text from the server. Network and
        // request errors pass fixed strings, and success hands over response.getData() rather than
        // the whole response.
        ApiHelper.scoreUndetermined(params, new EntityCallBack<MyTaskInfoResponse>(MyTaskInfoResponse.class) {
            @Override
            public void onNetworkError() {
                userTaskStatiscView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, MyTaskInfoResponse response) {
                userTaskStatiscView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String code, MyTaskInfoResponse response) {
                // The status code itself is ignored, and the response's message is passed on as it
                // is.
                userTaskStatiscView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(MyTaskInfoResponse response) {
                userTaskStatiscView.Success(response.getData());
            }
        });
    }
}
