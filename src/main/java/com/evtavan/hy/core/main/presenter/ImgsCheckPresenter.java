/*
 * Fetches the splash and advertise image data as raw JSON and can download an image file by URL.
 * Two JsonView slots keep the flows apart. attachView fills mJsonView, which getSplashImager
 * reports to without a null check, so attachView must run before a splash request completes.
 * attachAdvertiseView fills the second slot, which getAdvertiseImager checks before each call, so
 * that request's outcome is quietly dropped when no advertise view is set.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.resource.view.JsonView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ImgsCheckPresenter extends BasePresenter {
    /**
     * Set by attachView and used only by the splash callbacks.
     */
    JsonView mJsonView;
    /**
     * Set only through attachAdvertiseView, which does not call super.attachView. The advertise
     * callbacks check it for null, so getAdvertiseImager may run before any view is attached.
     */
    JsonView mJsonViewForAdvertise;

    public ImgsCheckPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mJsonView = (JsonView) view;
    }

    /**
     * Stores the view with a cast, which throws ClassCastException if the view is not a JsonView.
     */
    public void attachAdvertiseView(BaseView view) {
        mJsonViewForAdvertise = (JsonView) view;
    }

    /**
     * Issues a plain GET through OkHttpUtils. Progress, the saved file and errors are all handled
     * by the given FileCallBack, not by this presenter or any attached view.
     */
    public void downloadImage(String url, FileCallBack fileCallBack) {
        OkHttpUtils.get().url(url).build().execute(fileCallBack);
    }

    public void getAdvertiseImager() {
        Map<String, String> params = new HashMap<>();
        // Both parameters are fixed strings, so every advertise request sends terminalType "2" and
        // type "1".
        params.put("terminalType", "2");
        params.put("type", "1");
        ApiHelper.getAdvertiseImager(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // Each advertise branch checks for a null view first. Failures give no reason,
                // because JsonView.failed() takes no arguments.
                if (mJsonViewForAdvertise != null) {
                    mJsonViewForAdvertise.failed();
                }
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                if (mJsonViewForAdvertise != null) {
                    mJsonViewForAdvertise.failed();
                }
            }

            @Override
            public void onOtherStatus(String errCode, JSONObject response) {
                if (mJsonViewForAdvertise != null) {
                    mJsonViewForAdvertise.failed();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (mJsonViewForAdvertise != null) {
                    mJsonViewForAdvertise.success(response);
                }
            }
        });
    }

    public void getSplashImager() {
        Map<String, String> params = new HashMap<>();
        // The splash request sends only type "1", with no terminalType.
        params.put("type", "1");
        ApiHelper.getSplashImager(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // mJsonView is dereferenced without a check, so a splash response that arrives
                // before attachView throws NullPointerException.
                mJsonView.failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mJsonView.failed();
            }

            @Override
            public void onOtherStatus(String errCode, JSONObject response) {
                mJsonView.failed();
            }

            @Override
            public void onSuccess(JSONObject response) {
                mJsonView.success(response);
            }
        });
    }
}
