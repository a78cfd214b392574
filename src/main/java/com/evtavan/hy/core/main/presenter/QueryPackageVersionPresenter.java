/*
 * Looks up emoji package information and package versions and hands the raw JSON to a
 * QueryPackageVersionView. Both requests share the stored view. queryPackageInfo reports success
 * through successInfo and queryPackageVersion through success, while both report failure through
 * the same failed method. A view running both at once cannot tell from failed alone which request
 * failed. attachView must be called first.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.main.view.QueryPackageVersionView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class QueryPackageVersionPresenter extends BasePresenter {
    QueryPackageVersionView queryPackageVersionView;

    public QueryPackageVersionPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        queryPackageVersionView = (QueryPackageVersionView) view;
    }

    /**
     * The id list goes out as one string exactly as the caller gives it, with no splitting or
     * joining here, through ApiHelper.queryExpress.
     */
    public void queryPackageInfo(String emojiPackageIdList) {
        Map<String, String> map = new HashMap<>();
        map.put("emojiPackageIdList", emojiPackageIdList);
        ApiHelper.queryExpress(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // A network failure gives NETWORK_ERROR, and onError and onOtherStatus give
                // SYSTEM_ERROR.
                queryPackageVersionView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                queryPackageVersionView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                queryPackageVersionView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(JSONObject response) {
                queryPackageVersionView.successInfo(response);
            }
        });
    }

    public void queryPackageVersion() {
        Map<String, String> map = new HashMap<>();
        // The key is sent with an empty value here rather than left out, and the caller supplies
        // no ids.
        map.put("emojiPackageIdList", "");
        ApiHelper.queryPackageVersion(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                queryPackageVersionView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                queryPackageVersionView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                queryPackageVersionView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The whole JSON response goes to success, not only a data field.
                queryPackageVersionView.success(response);
            }
        });
    }
}
