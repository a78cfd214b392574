/*
 * Runs three account requests: switching the logged-in account, listing accounts by phone and
 * account, and marking an account as the usual one. Each outcome goes to the view cast in
 * attachView. Every request builds a small string map and hands it to ApiHelper with a callback.
 * Each callback path calls exactly one view method: network errors, request errors and non-success
 * statuses go to the matching failed method, and success goes to the matching success method.
 * attachView must run before any request, since every callback reads the view field.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.response.AccountChangeLoginReponse;
import com.evtavan.hy.api.response.AccountReponse;
import com.evtavan.hy.core.main.view.AccountRelevantView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountRelevantPresenter extends BasePresenter {
    public AccountRelevantPresenter(Context context) {
        super(context);
    }

    /**
     * Set only by attachView and null until then, so it must be assigned before any request's
     * callback fires.
     */
    AccountRelevantView mAccountRelevantView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // The cast throws ClassCastException if the attached view does not implement
        // AccountRelevantView.
        mAccountRelevantView = (AccountRelevantView) baseView;
    }

    public void changeToLogin(String account) {
        Map<String, String> params = new HashMap<>();
        params.put("account", account);

        ApiHelper.changeToLogin(params, new EntityCallBack<AccountChangeLoginReponse>(AccountChangeLoginReponse.class) {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常");
                mAccountRelevantView.changeToLoginfailed();
            }

            @Override
            public void onError(Call call, Exception e, AccountChangeLoginReponse response) {
                ToastUtils.showShort("请求数据失败");
                mAccountRelevantView.changeToLoginfailed();
            }

            @Override
            public void onOtherStatus(String status, AccountChangeLoginReponse response) {
                // The failure reaches the view before the toast, so the failed callback still runs
                // even if reading the message throws; the empty catch swallows that exception.
                mAccountRelevantView.changeToLoginfailed();
                try {
                    ToastUtils.showShort(response.getMsg());
                } catch (Exception e) {
                }
            }

            @Override
            public void onSuccess(AccountChangeLoginReponse response) {

                mAccountRelevantView.changeToLoginSuccess(response);
            }
        });

    }

    public void getUserAccountList(String phone, String account) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("account", account);

        ApiHelper.getUserAccountList(params, new EntityCallBack<AccountReponse>(AccountReponse.class) {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常");
                mAccountRelevantView.failed();
            }

            @Override
            public void onError(Call call, Exception e, AccountReponse response) {
                ToastUtils.showShort("请求数据失败");
                mAccountRelevantView.failed();
            }

            @Override
            public void onOtherStatus(String status, AccountReponse response) {
                // Here the toast comes before the failed call, the reverse of the other two
                // requests.
                ToastUtils.showShort(response.getMsg());
                mAccountRelevantView.failed();
            }

            @Override
            public void onSuccess(AccountReponse response) {
                // Only the data part of the response reaches the view.
                mAccountRelevantView.success(response.getData());
            }
        });
    }

    public void setUsuallyAccount(String uid,String phone) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        params.put("phone", phone);

        ApiHelper.setUsuallyAccount(params, new JsonCallBack() {

            @Override
            public void onNetworkError() {
                ToastUtils.showShort("网络异常");
                mAccountRelevantView.setUsuallyAccountfailed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort("请求数据失败");
                mAccountRelevantView.setUsuallyAccountfailed();
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                // getString throws JSONException when the body has no msg key; failure is reported
                // first and the exception is ignored, so only the toast is skipped.
                mAccountRelevantView.setUsuallyAccountfailed();
                try {
                    ToastUtils.showShort(response.getString("msg"));
                } catch (JSONException e) {
                }
            }

            @Override
            public void onSuccess(JSONObject response) {

                mAccountRelevantView.setUsuallyAccountSuccess();
            }
        });
    }

}
