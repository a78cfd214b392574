/*
 * Logs in through a third-party platform. It wraps the platform's returned data and SHARE_MEDIA
 * type in UMLoginParam and sends it with ApiHelper.shortcutLogin. On success it clears all values
 * saved through SPUtils, stores the new token, keeps the user data and passes it to the attached
 * UMShareLoginView. Failures reach the view as a message: a string resource for network or system
 * errors, or the server's own message for any other status.
 */
package com.evtavan.hy.core.account.presenter;

import android.content.Context;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.module.AccountUser;
import com.evtavan.hy.api.request.UMLoginParam;
import com.evtavan.hy.api.response.LoginResponse;
import com.evtavan.hy.core.account.view.UMShareLoginView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;

public class UMLoginPresenter extends BasePresenter {
    UMShareLoginView umShareLoginView;

    private AccountUser user;

    public UMLoginPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView manageView) {
        super.attachView(manageView);
        umShareLoginView = (UMShareLoginView) manageView;
    }

    /**
     *
     * 快捷登录
     */
    public void shortcutLogin(Map<String, String> data, SHARE_MEDIA platform) {

        // The platform's key-value data goes unchanged into the request object.
        UMLoginParam uMLoginParam=new UMLoginParam(data,platform);
        ApiHelper.shortcutLogin(uMLoginParam, new EntityCallBack<LoginResponse>(LoginResponse.class) {
            @Override
            public void onNetworkError() {
                // Failure texts come from string resources, so they follow the device language.
                umShareLoginView.shortcutLoginFailded(mContext.getResources()
                        .getString(R.string.error_network));
            }

            @Override
            public void onError(Call call, Exception e, LoginResponse response) {
                umShareLoginView.shortcutLoginFailded(mContext.getResources()
                        .getString(R.string.error_system));
            }

            @Override
            public void onOtherStatus(String status, LoginResponse response) {
                // Any status other than success shows the server's message text.
                umShareLoginView.shortcutLoginFailded(response.getMsg());
            }

            @Override
            public void onSuccess(LoginResponse response) {

                // Clearing first removes every value stored through SPUtils for the previous
                // session, so only the new token remains afterward.
                SPUtils.clear(UIUtils.getContext());
                user = response.getData();
                // The token is stored before shortcutLoginSuccess runs, so the view can read it
                // right away.
                SPUtils.put(UIUtils.getContext(), "token", user.getToken());
                umShareLoginView.shortcutLoginSuccess(user);
            }
        });
    }
}
