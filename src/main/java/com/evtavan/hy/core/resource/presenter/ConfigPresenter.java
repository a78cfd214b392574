/*
 * Fetches configuration JSON through ApiHelper.getConfig and hands the outcome to a JsonView.
 * attachView must run first, because it stores the view that the callback later uses. getConfig
 * sends an empty parameter map. The network-error, error and other-status paths all call failed();
 * only a success passes the response JSONObject to success().
 */
package com.evtavan.hy.core.resource.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.resource.view.JsonView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ConfigPresenter extends BasePresenter {

    /**
     * This field is set only by attachView, and every callback dereferences it, so it must be
     * assigned before the response arrives.
     */
    JsonView mJsonView;

    public ConfigPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view is not a JsonView.
        mJsonView = (JsonView) view;
    }

    public void getConfig() {
        Map<String, String> parameterTags = new HashMap<>();
        ApiHelper.getConfig(parameterTags, new JsonCallBack(){
            @Override
            public void onNetworkError() {
                // All three failure paths call the same failed() without details, so the view
                // cannot tell them apart.
                mJsonView.failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mJsonView.failed();
            }//错误拦截

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                mJsonView.failed();
            }//其他错误 not 200

            @Override
            public void onSuccess(JSONObject response) {
                mJsonView.success(response);
            }
        });
    }
}
