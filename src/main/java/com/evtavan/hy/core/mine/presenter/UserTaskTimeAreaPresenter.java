/*
 * Requests data through ApiHelper.userTaskTimeArea with an empty parameter map and reports it to a
 * UserTaskTimeAreaView. attachView must run first, since each callback reads userTaskTimeAreaView.
 * Network and request errors pass fixed messages to Failed, and other statuses pass the response's
 * message. Success passes response.getData() to Success.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.TaskTimeAreaInfoResponse;
import com.evtavan.hy.core.mine.view.UserTaskTimeAreaView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class UserTaskTimeAreaPresenter extends BasePresenter {

    public UserTaskTimeAreaPresenter(Context context) {
        super(context);
    }

    UserTaskTimeAreaView userTaskTimeAreaView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userTaskTimeAreaView = (UserTaskTimeAreaView) view;
    }

    public void userTaskTimeArea() {
        Map<String, String> params = new HashMap<>(16);
        ApiHelper.userTaskTimeArea(params, new EntityCallBack<TaskTimeAreaInfoResponse>(TaskTimeAreaInfoResponse.class) {
            @Override
            public void onNetworkError() {
                userTaskTimeAreaView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, TaskTimeAreaInfoResponse response) {
                userTaskTimeAreaView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String code, TaskTimeAreaInfoResponse response) {
                // The code argument is not checked, so no status triggers a logout here, unlike
                // the suggest and upload presenters.
                userTaskTimeAreaView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(TaskTimeAreaInfoResponse response) {
                userTaskTimeAreaView.Success(response.getData());
            }
        });
    }
}
