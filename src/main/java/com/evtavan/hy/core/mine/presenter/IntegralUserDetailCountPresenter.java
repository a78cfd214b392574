/*
 * Fetches the current user's point summary with the stored token and hands the parsed data object
 * to the view. The request map holds only the token. EntityCallBack parses the reply into
 * IntegralUserDetailCountResponse before any callback runs. attachView must come first, because
 * each outcome calls the view it stores.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.IntegralUserDetailCountResponse;
import com.evtavan.hy.core.mine.view.IntegralUserDetailCountView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class IntegralUserDetailCountPresenter extends BasePresenter {
    IntegralUserDetailCountView integralUserDetailCountView;

    public IntegralUserDetailCountPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        integralUserDetailCountView = (IntegralUserDetailCountView) v;
    }

    public void getIntegralUserDetailCount(){
        Map<String, String> map = new HashMap<>(16);
        map.put("token", SPUtils.getToken());
        // The class argument tells the callback which response type to parse the body into.
        ApiHelper.getIntegralUserDetailCount(map, new EntityCallBack<IntegralUserDetailCountResponse>(IntegralUserDetailCountResponse.class) {
            @Override
            public void onNetworkError() {
                integralUserDetailCountView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, IntegralUserDetailCountResponse response) {
                // Request errors show a fixed message and drop the exception details.
                integralUserDetailCountView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String statusCode, IntegralUserDetailCountResponse response) {
                // A non-success status shows the server's own message text.
                integralUserDetailCountView.Failed(response.getMsg());
            }

            @Override
            public void onSuccess(IntegralUserDetailCountResponse response) {
                // The data is passed on unchanged, with no empty check here.
                integralUserDetailCountView.Success(response.getData());
            }
        });
    }
}
