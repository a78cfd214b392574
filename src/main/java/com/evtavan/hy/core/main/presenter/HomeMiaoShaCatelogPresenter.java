/*
 * Fetches the home page time categories through ApiHelper.homepageMiaoShaoTimeCate and reports the
 * outcome to the HomeCatelogView that attachView stored. attachView must run before the request's
 * callback fires, because every callback branch calls that view field without a null check.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeMiaoShaCateResponse;
import com.evtavan.hy.core.main.view.HomeCatelogView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeMiaoShaCatelogPresenter extends BasePresenter {
    public HomeMiaoShaCatelogPresenter(Context context) {
        super(context);
    }
    HomeCatelogView homeCatelogView;
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view does not implement
        // HomeCatelogView; super.attachView has already run by then.
        homeCatelogView = (HomeCatelogView) view;
    }

    public void queryHomeMiaoShaTime() {
        // The request sends no parameters, so the map stays empty.
        Map<String, String> params = new HashMap<>();
        ApiHelper.homepageMiaoShaoTimeCate(params, new EntityCallBack<HomeMiaoShaCateResponse>(HomeMiaoShaCateResponse.class) {
            @Override
            public void onNetworkError() {
                // Only a network failure is reported as NETWORK_ERROR. onError and onOtherStatus
                // both become SYSTEM_ERROR, so the view can tell connectivity problems apart from
                // other failures but cannot tell those failures from each other.
                homeCatelogView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeMiaoShaCateResponse response) {
                homeCatelogView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String errCode, HomeMiaoShaCateResponse response) {
                homeCatelogView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeMiaoShaCateResponse homeTopBannerResponse) {
                // getData() is passed on unchecked, so a success response without data reaches the
                // view as null.
                homeCatelogView.success(homeTopBannerResponse.getData());
            }
        });
    }
}
