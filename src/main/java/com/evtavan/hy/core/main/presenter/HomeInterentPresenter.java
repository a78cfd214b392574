/*
 * Fetches home data through ApiHelper.queryHomeInterent and forwards the response data to a
 * HomeInterentView, or a ViewType error instead. Network failures give NETWORK_ERROR, and request
 * errors or other statuses give SYSTEM_ERROR. attachView must run first, because every callback
 * reads the view field it sets.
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

import okhttp3.Call;

public class HomeInterentPresenter extends BasePresenter {

    public HomeInterentPresenter(Context context) {
        super(context);
    }

    HomeInterentView mHomeInterentView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mHomeInterentView = (HomeInterentView) baseView;
    }


    public void queryHomeInterent() {

        // A new empty map is passed, so the request carries no caller-supplied parameters.
        ApiHelper.queryHomeInterent(new HashMap<String, String>(), new EntityCallBack<HomeInterentResponse>(HomeInterentResponse.class) {
            @Override
            public void onNetworkError() {
                mHomeInterentView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeInterentResponse response) {
                mHomeInterentView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, HomeInterentResponse response) {
                mHomeInterentView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeInterentResponse response) {
                // Only the data part of the response is forwarded.
                mHomeInterentView.success(response.getData());
            }
        });
    }
}
