/*
 * Sends a logout request with device details and then tells the attached LoginOutView to log out.
 * Each of the four callback outcomes calls loginOut, so the local logout happens whether or not
 * the server call succeeds.
 */
package com.evtavan.hy.core.account.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.BaseResponse;
import com.evtavan.hy.core.account.view.LoginOutView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginOutPresenter extends BasePresenter {
    private LoginOutView loginOutView;

    public LoginOutPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        loginOutView = (LoginOutView) view;
    }


    /**
     * 登出
     */
    public void loginOut() {

        // The parameters carry only the Android ID, client version and local IP, with no account
        // or token.
        final Map<String, String> params = new HashMap<String, String>();
        String intranetIp = NetUtil.getHostIp();
        String mImei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();
        params.put("imei", mImei);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);

        ApiHelper.loginOut(params, new EntityCallBack<BaseResponse>(BaseResponse.class) {
            @Override
            public void onNetworkError() {
                // A network failure still ends the session locally.
                loginOutView.loginOut();
            }

            @Override
            public void onError(Call call, Exception e, BaseResponse baseResponse) {
                loginOutView.loginOut();
            }

            @Override
            public void onOtherStatus(String status, BaseResponse baseResponse) {
                loginOutView.loginOut();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                loginOutView.loginOut();
            }
        });

    }
}
