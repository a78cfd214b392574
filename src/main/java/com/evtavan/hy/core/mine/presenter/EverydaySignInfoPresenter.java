/*
 * Submits the daily sign-in and passes the result data, or an error code with a message, to an
 * EverydaySignView. attachView must come before everydaySign, since all callbacks go through the
 * stored view. Failures raised locally use the code "-1", while other server statuses forward the
 * server's own code and msg, so the view can tell the two apart.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.EveryDaySignResponse;
import com.evtavan.hy.core.mine.view.EverydaySignView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;

import okhttp3.Call;

public class EverydaySignInfoPresenter extends BasePresenter {

    EverydaySignView everydaySignView;

    public EverydaySignInfoPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        everydaySignView = (EverydaySignView) view;
    }


    /**
     * 每日签到
     */
    public void everydaySign() {
        // Empty parameter map, so the request gets nothing from this presenter.
        HashMap param = new HashMap(16);
        ApiHelper.everydaySign(param, new EntityCallBack<EveryDaySignResponse>(EveryDaySignResponse.class) {
            @Override
            public void onNetworkError() {
                everydaySignView.Failed("-1", "网络异常");
            }

            @Override
            public void onError(Call call, Exception e, EveryDaySignResponse pEntityResponse) {
                everydaySignView.Failed("-1", "获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, EveryDaySignResponse pEntityResponse) {
                everydaySignView.Failed(errorCode, pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(EveryDaySignResponse pEntityResponse) {
                // A null response is reported as a "-1" failure rather than as a success with no
                // data.
                if (pEntityResponse != null) {
                    everydaySignView.Success(pEntityResponse.getData());
                } else {
                    everydaySignView.Failed("-1", "系统异常");
                }
            }
        });
    }


}
