/*
 * Fetches the rule for exchanging points and passes its data, or a failure message, to an
 * ExchangeRateView. attachView must come before exchangeRate, because every callback writes
 * through the stored view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.ExchangeRateResponse;
import com.evtavan.hy.core.mine.view.ExchangeRateView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;

import okhttp3.Call;

public class ExchangeRatePresenter extends BasePresenter {

    ExchangeRateView exchangeRateView;

    public ExchangeRatePresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        exchangeRateView = (ExchangeRateView) view;
    }


    /**
     * 积分兑换规则
     */
    public void exchangeRate(String name, String code) {
        // Sent with an empty parameter map.
        HashMap param = new HashMap(16);
        ApiHelper.exchangeRate(param, new EntityCallBack<ExchangeRateResponse>(ExchangeRateResponse.class) {
            @Override
            public void onNetworkError() {
                exchangeRateView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, ExchangeRateResponse pEntityResponse) {
                exchangeRateView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, ExchangeRateResponse pEntityResponse) {
                // Fixed messages cover network errors and request errors; any other status
                // forwards the server's msg text.
                exchangeRateView.Failed(pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(ExchangeRateResponse pEntityResponse) {
                exchangeRateView.Success(pEntityResponse.getData());
            }
        });
    }


}
