/*
 * Loads category data for a QueryCateView either from the server or from a one-day local cache
 * entry under the key "queryCate". getCate stores each successful JSON response in CacheManager
 * before passing it to the view, and readCateCache reads that same entry back. attachView must run
 * before either method, because both use the view field.
 */
package com.evtavan.hy.core.category.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.category.view.QueryCateView;
import com.evtavan.hy.manager.CacheManager;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryCatePresenter extends BasePresenter {
    public QueryCatePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mQueryCateView = (QueryCateView) view;
    }

    QueryCateView mQueryCateView;

    public void getCate() {
        Map<String, String> params = new HashMap<>(16);
        ApiHelper.getCateInfo(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mQueryCateView.netError();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                mQueryCateView.systemError();
            }

            @Override
            public void onOtherStatus(String status, JSONObject result) {
                // optString returns an empty string when the result has no "msg" field, so the
                // view may get an empty message.
                mQueryCateView.queryCateFailed(result.optString("msg"));
            }

            @Override
            public void onSuccess(JSONObject response) {
                // 24 * 60 * 60 * 1000 = 86,400,000 ms, one day.
                CacheManager.setCache("queryCate", response.toString(), 24 * 60 * 60 * 1000);
                mQueryCateView.queryCateSuccess(response);
            }
        });
    }

    public void readCateCache() {
        String resultString = CacheManager.getCache("queryCate");
        // A missing or empty cache entry is reported through readCacheFaild.
        if (StringUtil.isEmpty(resultString)) {
            mQueryCateView.readCacheFaild();
        } else {
            // If the stored string is not valid JSON, the exception is caught and neither view
            // callback runs.
            try {
                JSONObject json = new JSONObject(resultString);
                mQueryCateView.readCacheSusccess(json);
            } catch (JSONException e) {
            }
        }
    }
}
