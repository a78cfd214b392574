/*
 * Requests the home page top banner data through ApiHelper.queryTopBanner and passes the result to
 * the HomeTopBannerView that attachView stores. queryBannerPresenter sends no parameters. Its
 * callback reports either the data or a failure kind, so attachView must come first.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeTopBannerResponse;
import com.evtavan.hy.core.main.view.HomeTopBannerView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeTopBannerPresenter extends BasePresenter {
    public HomeTopBannerPresenter(Context context) {
        super(context);
    }
    HomeTopBannerView mHomeTopBannerView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mHomeTopBannerView = (HomeTopBannerView) view;
    }
    public void queryBannerPresenter() {
        // The banner request carries no parameters.
        Map<String, String> params = new HashMap<>();
        ApiHelper.queryTopBanner(params, new EntityCallBack<HomeTopBannerResponse>(HomeTopBannerResponse.class) {
            @Override
            public void onNetworkError() {
                // A network failure is reported as NETWORK_ERROR. onError and onOtherStatus
                // collapse into SYSTEM_ERROR, and their error code and exception are not passed
                // on.
                mHomeTopBannerView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeTopBannerResponse response) {
                mHomeTopBannerView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomeTopBannerResponse homeTopBannerResponse) {
                mHomeTopBannerView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeTopBannerResponse homeTopBannerResponse) {
                // The banner data is forwarded as returned by getData(), with no null check, so an
                // empty body reaches the view as null.
                mHomeTopBannerView.success(homeTopBannerResponse.getData());
            }
        });
    }
}
