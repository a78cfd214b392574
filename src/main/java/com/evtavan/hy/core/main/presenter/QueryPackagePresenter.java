/*
 * Fetches home-page data without request parameters and hands it to a HomeInterentView. attachView
 * casts the view and stores it in the field the callbacks use, so it must be called before
 * queryHomeInterent.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeInterentResponse;
import com.evtavan.hy.core.main.view.HomeInterentView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class QueryPackagePresenter extends BasePresenter {
    HomeInterentView mHomeInterentView;

    public QueryPackagePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mHomeInterentView = (HomeInterentView) view;
    }

    public void queryHomeInterent() {
        // The map stays empty, so this method adds no parameters of its own to the request.
        Map<String, String> map = new HashMap<>();
        ApiHelper.queryHomeInterent(map, new EntityCallBack<HomeInterentResponse>(HomeInterentResponse.class) {
            @Override
            public void onNetworkError() {
                // A network failure maps to NETWORK_ERROR, and onError and onOtherStatus both map
                // to SYSTEM_ERROR, all through the same failed method.
                mHomeInterentView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeInterentResponse response) {
                mHomeInterentView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String s, HomeInterentResponse response) {
                mHomeInterentView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeInterentResponse response) {
                // Only the data part of the response is passed on.
                mHomeInterentView.success(response.getData());
            }
        });
    }
}
