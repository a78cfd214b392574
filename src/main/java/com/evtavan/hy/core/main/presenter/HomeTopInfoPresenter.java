/*
 * Fetches the home page header information and hands it to the HomeTopInfoView that attachView
 * stores. queryHomeHeadInfo sends an empty request. Its callback calls either success with the
 * data or failed with a failure kind, so a view must be attached first.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeTopInfoResponse;
import com.evtavan.hy.core.main.view.HomeTopInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeTopInfoPresenter extends BasePresenter {
    public HomeTopInfoPresenter(Context context) {
        super(context);
    }
    HomeTopInfoView mHomeTopInfoView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mHomeTopInfoView = (HomeTopInfoView) view;
    }
    public void queryHomeHeadInfo() {
        // The header request has no parameters.
        Map<String, String> params = new HashMap<>();
        ApiHelper.queryHomeHeadInfo(params, new EntityCallBack<HomeTopInfoResponse>(HomeTopInfoResponse.class) {
            @Override
            public void onNetworkError() {
                // Network problems map to NETWORK_ERROR. Exceptions and non-success statuses both
                // map to SYSTEM_ERROR.
                mHomeTopInfoView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeTopInfoResponse response) {
                mHomeTopInfoView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomeTopInfoResponse response) {
                mHomeTopInfoView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeTopInfoResponse response) {
                // response.getData() is passed unchecked to the view.
                mHomeTopInfoView.success(response.getData());
            }
        });
    }
}
