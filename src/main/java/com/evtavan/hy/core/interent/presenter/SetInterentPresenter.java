/*
 * Saves the user's chosen interest categories on the server and reports whether the save went
 * through. attachView must be called first so the callbacks can reach the SetInterentView. The
 * request carries the stored token plus the category string as the caller passed it, and the
 * outcome maps to netError, systemError, setInterentFaild with the server message, or
 * setInterentSuccess, which carries no data.
 */
package com.evtavan.hy.core.interent.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.core.interent.view.SetInterentView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class SetInterentPresenter extends BasePresenter {

    SetInterentView mSetInterentView;

    public SetInterentPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mSetInterentView = (SetInterentView) view;
    }


    public void setInterent(String deviceType) {
        Map<String, String> params = new HashMap<>(16);
        params.put("token", SPUtils.getToken());
        // The deviceType argument is sent unchanged as categoryIds; no parsing or validation
        // happens here.
        params.put("categoryIds", deviceType);
        ApiHelper.setInterent(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                mSetInterentView.netError();
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse response) {
                mSetInterentView.systemError();
            }

            @Override
            public void onOtherStatus(String status, BaseResponse response) {
                mSetInterentView.setInterentFaild(response.getMsg());
            }

            @Override
            public void onSuccess(BaseResponse response) {
                mSetInterentView.setInterentSuccess();
            }

        });
    }
}
