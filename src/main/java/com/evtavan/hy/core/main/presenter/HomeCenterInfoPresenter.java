/*
 * Runs two home-centre queries, one keyed by the locally stored interest ids and one by a category
 * id. Both decode a HomeCenterInfoResponse and report to the same HomeCenterInfoView. Each passes
 * only the response data on success, maps network errors to NETWORK_ERROR, and maps request errors
 * or other statuses to SYSTEM_ERROR. Because both share one view method pair, the view cannot tell
 * which query produced a result.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeCenterInfoResponse;
import com.evtavan.hy.core.main.view.HomeCenterInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.TempData;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeCenterInfoPresenter extends BasePresenter {

    public HomeCenterInfoPresenter(Context context) {
        super(context);
    }

    /**
     * Holds the HomeCenterInfoView cast in attachView; both queries' callbacks read it, so
     * attachView must come first.
     */
    HomeCenterInfoView mHomeBottonInfoView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mHomeBottonInfoView = (HomeCenterInfoView) baseView;
    }


    /**
     * Takes no arguments; the server call is ApiHelper.queryHomeCenterInfo.
     */
    public void queryFreeLiveInfo() {
        Map<String, String> params = new HashMap<>();
        // Interest ids come from TempData, not from the caller.
        params.put("localCateId", TempData.getLocalInterestIds());

        ApiHelper.queryHomeCenterInfo(params, new EntityCallBack<HomeCenterInfoResponse>(HomeCenterInfoResponse.class) {
            @Override
            public void onNetworkError() {
                mHomeBottonInfoView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeCenterInfoResponse response) {
                mHomeBottonInfoView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, HomeCenterInfoResponse response) {
                mHomeBottonInfoView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeCenterInfoResponse response) {
                mHomeBottonInfoView.success(response.getData());
            }
        });
    }


    /**
     * Calls ApiHelper.queryHomeInterentInfo with the caller's categoryId and decodes the same
     * response type as queryFreeLiveInfo.
     */
    public void queryHomeBottomInfo(String categoryId) {
        Map<String, String> params = new HashMap<>();
        params.put("categoryId", categoryId);

        ApiHelper.queryHomeInterentInfo(params, new EntityCallBack<HomeCenterInfoResponse>(HomeCenterInfoResponse.class) {
            @Override
            public void onNetworkError() {
                mHomeBottonInfoView.failed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, HomeCenterInfoResponse response) {
                mHomeBottonInfoView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, HomeCenterInfoResponse response) {
                mHomeBottonInfoView.failed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(HomeCenterInfoResponse response) {
                mHomeBottonInfoView.success(response.getData());
            }
        });
    }

}
