/*
 * Fetches the data block for the top of the home page and hands it to the HomePageTopDatasView
 * that attachView stores. queryHomePageTopDatas sends no parameters. Its callback reports either
 * the data or a failure kind, so a view must be attached before the response comes back.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.core.main.view.HomePageTopDatasView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomePageTopDatasPresenter extends BasePresenter {
    public HomePageTopDatasPresenter(Context context) {
        super(context);
    }
    /**
     * Set only by attachView through a cast, which fails with ClassCastException for any other
     * view type. It is read by every callback branch without a null check.
     */
    HomePageTopDatasView homePageTopDatasView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        homePageTopDatasView = (HomePageTopDatasView) view;
    }
    public void queryHomePageTopDatas() {
        // No query parameters are added, so the request goes out with an empty map.
        Map<String, String> params = new HashMap<>();
        ApiHelper.homePageTopDatas(params, new EntityCallBack<HomePageTopDatasResponse>(HomePageTopDatasResponse.class) {
            @Override
            public void onNetworkError() {
                // Network failures become NETWORK_ERROR. Exceptions and non-success status codes
                // both become SYSTEM_ERROR, with the error code and exception dropped.
                homePageTopDatasView.queryHomeTopDatasFail(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomePageTopDatasResponse response) {
                homePageTopDatasView.queryHomeTopDatasFail(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomePageTopDatasResponse response) {
                homePageTopDatasView.queryHomeTopDatasFail(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomePageTopDatasResponse response) {
                // The data object is passed through without a null check.
                homePageTopDatasView.queryHomeTopDatasSuccess(response.getData());
            }
        });
    }
}
