/*
 * Loads sign-in details for the home page and hands the inner data to a FirstPageSignView,
 * together with a flag the caller supplies. The request carries the stored token and terminalType
 * "2". attachView must run before firstPageSignDetail, as the callbacks use the stored view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.FirstPageSignResponse;
import com.evtavan.hy.core.mine.view.FirstPageSignView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class FirstPageSignDetailPresenter extends BasePresenter {

    FirstPageSignView firstPageSignView;

    public FirstPageSignDetailPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        firstPageSignView = (FirstPageSignView) view;
    }


    /**
     * 获取签到详情
     */
    public void firstPageSignDetail(final boolean isFromMoreClick) {
        // isFromMoreClick is not sent to the server; it is handed back to the view with the
        // result.
        Map<String, String> map = new HashMap<>(16);
        map.put("token", SPUtils.getToken());
        map.put("terminalType", "2");
        ApiHelper.firstPageSignDetail(map, new EntityCallBack<FirstPageSignResponse>(FirstPageSignResponse.class) {
            @Override
            public void onNetworkError() {
                firstPageSignView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, FirstPageSignResponse pEntityResponse) {
                firstPageSignView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, FirstPageSignResponse pEntityResponse) {
                firstPageSignView.Failed(pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(FirstPageSignResponse pEntityResponse) {
                // The payload is nested twice, first the response data and then its own data. If
                // the response or either level is null, no view method is called at all, neither
                // Success nor Failed.
                if (pEntityResponse != null && pEntityResponse.getData() != null
                        && pEntityResponse.getData().getData() != null) {
                    firstPageSignView.Success(pEntityResponse.getData().getData(), isFromMoreClick);
                }
            }
        });
    }


}
