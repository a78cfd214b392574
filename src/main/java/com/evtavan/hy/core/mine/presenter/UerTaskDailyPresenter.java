/*
 * Requests data through ApiHelper.userTaskDaily with an empty parameter map and passes the result
 * to a UserTaskDailyView. attachView must run first, since each callback reads userTaskDailyView.
 * Network and request errors pass fixed messages to Failed. Other statuses pass the server's
 * message, and success passes the response's data to Success.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.DailyTaskInfoResponse;
import com.evtavan.hy.core.mine.view.UserTaskDailyView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//每日任务
public class UerTaskDailyPresenter extends BasePresenter {

    public UerTaskDailyPresenter(Context context) {
        super(context);
    }

    UserTaskDailyView userTaskDailyView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userTaskDailyView = (UserTaskDailyView) view;
    }

    public void userTaskDaily() {
        Map<String, String> params = new HashMap<>(16);
        ApiHelper.userTaskDaily(params, new EntityCallBack<DailyTaskInfoResponse>(DailyTaskInfoResponse.class) {
            @Override
            public void onNetworkError() {
                userTaskDailyView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, DailyTaskInfoResponse response) {
                userTaskDailyView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String code, DailyTaskInfoResponse response) {
                // The text comes from the parsed response, so what is shown depends on what the
                // server returned rather than on a local string.
                userTaskDailyView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(DailyTaskInfoResponse response) {
                userTaskDailyView.Success(response.getData());
            }
        });
    }
}
