/*
 * Loads one page of home-bottom content and hands the data, or a ViewType error, to a
 * HomeBottonInfoView. The request carries paging values, the locally stored interest ids, and the
 * caller's id, oldUuid and tabId. The onlyBottom flag is passed straight back on every outcome so
 * the view knows which refresh the result belongs to.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.HomeBottonInfoResponse;
import com.evtavan.hy.core.main.view.HomeBottonInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.TempData;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class HomeBottonInfoPresenter extends BasePresenter {

    public HomeBottonInfoPresenter(Context context) {
        super(context);
    }

    HomeBottonInfoView mHomeBottonInfoView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mHomeBottonInfoView = (HomeBottonInfoView) baseView;
    }

    public void queryHomeBottomInfo(int pageIndex, int pageSize,String id, String oldUuid,String extraId,String tabId , final boolean onlyBottom) {
        Map<String, String> params = new HashMap<>();
        // Paging ints are sent as decimal strings; for example, pageIndex 2 and pageSize 20 become
        // "2" and "20".
        params.put("pageIndex", String.valueOf(pageIndex));
        params.put("pageSize", String.valueOf(pageSize));
        params.put("localCateId", TempData.getLocalInterestIds());
        params.put("id",id);
        params.put("oldUuid",oldUuid);
        params.put("tabId",tabId);


        ApiHelper.queryHomeBottomInfo(params, new EntityCallBack<HomeBottonInfoResponse>(HomeBottonInfoResponse.class) {
            @Override
            public void onSuccess(HomeBottonInfoResponse response) {
                mHomeBottonInfoView.success(response.getData(), onlyBottom);
            }

            @Override
            public void onError(Call call, Exception e, HomeBottonInfoResponse response) {
                // An error whose parsed response carries status 0 is dropped with no view call.
                // Any other error, including a null response, is reported as a system error.
                if (response != null && "0".equals(response.getStatus())) {
                    return;
                }
                mHomeBottonInfoView.failed(ViewType.SYSTEM_ERROR, onlyBottom);
            }

            @Override
            public void onNetworkError() {
                // Only the network path uses NETWORK_ERROR.
                mHomeBottonInfoView.failed(ViewType.NETWORK_ERROR, onlyBottom);
            }

            @Override
            public void onOtherStatus(String status, HomeBottonInfoResponse response) {
                mHomeBottonInfoView.failed(ViewType.SYSTEM_ERROR, onlyBottom);
            }
        });
    }

}
