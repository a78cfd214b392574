/*
 * Fetches the user's categories, using the stored token, and hands the raw JSON to a JsonView. The
 * network-error, error and other-status callbacks all collapse to failed() with no reason
 * attached. attachView must run before getUserCategorys, because every callback uses the view
 * field.
 */
package com.evtavan.hy.core.category.presenter;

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

public class QureyUserCategorysPresenter extends BasePresenter {

    public QureyUserCategorysPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.mJsonView = (JsonView) view;
    }

    JsonView mJsonView;

    public void getUserCategorys() {
        Map<String, String> params = new HashMap<>();
        // The token is put into the map as SPUtils returns it; a HashMap accepts a null value, so
        // no check happens here.
        params.put("token", SPUtils.getToken());
        ApiHelper.getUserCategorys(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mJsonView.failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                mJsonView.failed();
            }

            @Override
            public void onOtherStatus(String status, JSONObject result) {
                mJsonView.failed();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The whole JSON response is passed on unparsed, so the view reads the fields
                // itself.
                mJsonView.success(response);
            }
        });
    }
}
