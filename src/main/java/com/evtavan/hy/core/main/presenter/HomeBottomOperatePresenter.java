/*
 * Fetches data for a page through ApiHelper.homeBottomOperateImg and forwards either the full
 * response or a failure signal to a HomeBottomOperateView. Network errors, request errors and
 * non-success statuses all collapse into the same getHomeBottomOperateFail call, so the view
 * cannot tell them apart.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeBottomOperateResponse;
import com.evtavan.hy.core.main.view.HomeBottomOperateView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeBottomOperatePresenter extends BasePresenter {
    public HomeBottomOperatePresenter(Context context) {
        super(context);
    }

    HomeBottomOperateView homeBottomOperateView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Must run before homeBottomOperate, since every callback uses this field.
        homeBottomOperateView = (HomeBottomOperateView) baseView;
    }

    public void homeBottomOperate(String page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", page);
        // type is always sent as 1 alongside the caller's page value.
        params.put("type", "1");
        ApiHelper.homeBottomOperateImg(params, new EntityCallBack<HomeBottomOperateResponse>(HomeBottomOperateResponse.class) {
            @Override
            public void onSuccess(HomeBottomOperateResponse response) {
                // The whole response object goes to the view, not just its data part.
                homeBottomOperateView.getHomeBottomOperateSuccess(response);
            }

            @Override
            public void onError(Call call, Exception e, HomeBottomOperateResponse response) {
                homeBottomOperateView.getHomeBottomOperateFail();
            }

            @Override
            public void onNetworkError() {
                homeBottomOperateView.getHomeBottomOperateFail();
            }

            @Override
            public void onOtherStatus(String status, HomeBottomOperateResponse response) {
                homeBottomOperateView.getHomeBottomOperateFail();
            }
        });
    }

}
