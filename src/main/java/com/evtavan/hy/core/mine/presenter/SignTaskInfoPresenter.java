/*
 * Loads the sign-in task information and passes its data object to the view. Failures go to
 * view.Failed with a fixed text or the server's message. attachView must be called before
 * getSignTaskInfo, because the callbacks use the stored view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.SignTaskInfoResponse;
import com.evtavan.hy.core.mine.view.SignTaskInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SignTaskInfoPresenter extends BasePresenter {
    SignTaskInfoView signTaskInfoView;

    public SignTaskInfoPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        signTaskInfoView = (SignTaskInfoView) v;
    }

    public void getSignTaskInfo(){
        // The map is sent empty, with no token or other parameters.
        Map<String, String> map = new HashMap<>(16);
        ApiHelper.getSignTaskInfo(map, new EntityCallBack<SignTaskInfoResponse>(SignTaskInfoResponse.class) {
            @Override
            public void onNetworkError() {
                signTaskInfoView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, SignTaskInfoResponse response) {
                signTaskInfoView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String statusCode, SignTaskInfoResponse response) {
                // A non-success status carries the server's "msg" to the view.
                signTaskInfoView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(SignTaskInfoResponse response) {
                // The data object is forwarded unchanged.
                signTaskInfoView.Success(response.getData());
            }
        });
    }
}
