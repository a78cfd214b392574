/*
 * Logs in with an account name and password by posting to Constant.login with the account headers,
 * and reports the outcome to the attached LoginView. The password is hashed and the account name
 * lowercased before sending, and device details go along with them. On success the presenter
 * records a count event, saves the returned token, keeps the user data and passes it to the view.
 * attachView must be called before loginAccount.
 */
package com.evtavan.hy.core.account.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiBase;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.AccountUserNew;
import com.evtavan.hy.api.response.LoginResponseNew;
import com.evtavan.hy.core.account.view.LoginView;
import com.evtavan.hy.model.CountEnum;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.CountUtils;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.StringUtil;
import com.evtavan.hy.util.SystemUtil;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class LoginAccountPresenter extends BasePresenter {

    /**
     * Holds the user data from the most recent successful login; it stays null until then.
     */
    private AccountUserNew user = null;

    LoginView loginAccountView;

    public LoginAccountPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        loginAccountView = (LoginView) view;
    }

    public void loginAccount(String mUserName, String pwd, String verifyCode, String captchaId) {

        // The account is case-insensitive, so "Alice" and "alice" send the same value.
        mUserName = mUserName.toLowerCase();
        // Only the hashed form from StringUtil.halfMd5AndBase64 goes into the request; the raw
        // password is never added to params.
        pwd=StringUtil.halfMd5AndBase64(pwd);

        String intranetIp = NetUtil.getHostIp();
        String mImei = NetUtil.getAndroidId();
        String clientVersion = SystemUtil.getVersionName();

        Map<String, String> params = new HashMap<String, String>();
        params.put("account", mUserName);
        params.put("imei", mImei);
        params.put("clientVersion", clientVersion);
        params.put("intranetIp", intranetIp);
        params.put("password", pwd);
        params.put("channel", SPUtils.getChannel());
        // The captcha fields are sent only when both are non-empty; if just one is present, both
        // are left out.
        if(!TextUtils.isEmpty(captchaId)&&!TextUtils.isEmpty(verifyCode)){
            params.put("imageCode", verifyCode);
            params.put("uniqueId", captchaId);
        }


        // The connect, write and read timeouts are each 30 seconds.
        OkHttpUtils.post().headers(ApiBase.getAccountHeader())
                .url(Constant.login).params(params).build()
                .connTimeOut(30000L).writeTimeOut(30000L).readTimeOut(30000L)
                .execute(new EntityCallBack<LoginResponseNew>(LoginResponseNew.class) {
            @Override
            public void onNetworkError() {
                loginAccountView.loginFailed("-1","网络错误");
            }

            @Override
            public void onError(Call call, Exception e, LoginResponseNew loginResponse) {
                loginAccountView.loginFailed("-1","获取数据失败!" );
            }

            @Override
            public void onOtherStatus(String status, LoginResponseNew loginResponse) {
                /**
                 * 返回1010时不做处理
                 * */
                if(!"1010".equals(loginResponse.getStatus())){
                    loginAccountView.loginFailed(status,loginResponse.getMsg());
                }
            }

            @Override
            public void onSuccess(LoginResponseNew response) {

                CountUtils.addCount(mContext, CountEnum.C1009);//登录成功

                user=response.getData();
                // The token is stored under "token" before loginSuccess runs, so the view can read
                // it right away.
                SPUtils.put(UIUtils.getContext(), "token", user.getToken());
                loginAccountView.loginSuccess(user);

            }
        });

    }

}
