/*
 * Requests reminder data with the stored token and passes the raw JSON to a JsonView. Any network
 * error, request error or non-success status produces a single failed call instead.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.resource.view.JsonView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeHintPresenter extends BasePresenter {

    public HomeHintPresenter(Context context) {
        super(context);
    }

    JsonView mJsonView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mJsonView = (JsonView) baseView;
    }

    public void queryCourse() {
        Map<String, String> params = new HashMap<>();
        // The config flag defaults to true, so status=1 is sent only when is_notification has been
        // stored as false; otherwise no status key is sent.
        if(!SPUtils.getConfigBoolean("is_notification", true)){
            params.put("status","1");
        }
        // The token is read from SPUtils at call time, so the current stored value is used on each
        // call.
        params.put("token", SPUtils.getToken());

        ApiHelper.getRemind(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {

                mJsonView.failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mJsonView.failed();
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                mJsonView.failed();
            }

            @Override
            public void onSuccess(JSONObject response) {
                mJsonView.success(response);
            }
        });
    }

}
