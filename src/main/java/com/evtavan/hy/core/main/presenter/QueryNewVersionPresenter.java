/*
 * Checks for a newer app version through two endpoints and reports the raw JSON to a
 * QueryNewVersionView. attachView casts and stores the view that the callbacks of both methods
 * use, so it must be attached first. checkNewVersion sends a fixed api key and app key, and it
 * treats a non-success status as a success when the body still holds data. queryNewVersion sends a
 * client id and treats every non-success outcome as a failure.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.main.view.QueryNewVersionView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryNewVersionPresenter extends BasePresenter {

    QueryNewVersionView queryNewVersionView;

    public QueryNewVersionPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        queryNewVersionView = (QueryNewVersionView) view;
    }

    public void checkNewVersion() {
        Map<String, String> map = new HashMap<>();
        // Both values are constants, so nothing from the caller reaches this request.
        map.put("_api_key", "YOUR_API_KEY");
        map.put("appKey", "YOUR_APP_KEY");
        ApiHelper.checkNewVersion(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                queryNewVersionView.queryNewVersionFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                queryNewVersionView.queryNewVersionFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                // A non-success status still counts as a found version when the body holds a
                // "data" object. getJSONObject throws JSONException when "data" is absent or is
                // not an object, and that path reports SYSTEM_ERROR.
                try {
                    if (response.getJSONObject("data") != null) {
                        queryNewVersionView.checkNewVersionSuccess(response);
                    } else {
                        queryNewVersionView.queryNewVersionFailed(ViewType.SYSTEM_ERROR);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    queryNewVersionView.queryNewVersionFailed(ViewType.SYSTEM_ERROR);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The whole response goes to the view, the same object the other-status path
                // passes when "data" exists, so the view reads both the same way.
                queryNewVersionView.checkNewVersionSuccess(response);
            }
        });
    }

    /**
     * Sends the caller's clientId as the only parameter. Unlike checkNewVersion, any outcome other
     * than success becomes a failure, and success is reported through queryNewVersionSuccess
     * rather than checkNewVersionSuccess.
     */
    public void queryNewVersion(String clientId) {
        Map<String, String> map = new HashMap<>();
        map.put("clientId", clientId);
        ApiHelper.queryNewVersion(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                queryNewVersionView.queryNewVersionFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                queryNewVersionView.queryNewVersionFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                queryNewVersionView.queryNewVersionFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(JSONObject response) {
                queryNewVersionView.queryNewVersionSuccess(response);
            }
        });
    }
}
