/*
 * Fetches a list through ApiHelper.getHomeProfessionList and saves gender and identity through
 * ApiHelper.addGuideUserInfo, reporting both to a UserInfoSelectView. Each method turns network
 * errors, request errors and other statuses into a single failure callback with no message. On
 * success it passes the whole response object, not only its data. attachView must run before
 * either request completes, since the callbacks read userInfoSelectView.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.AddGuideUserInfoResponse;
import com.evtavan.hy.api.response.UserInfoSelectResponse;
import com.evtavan.hy.core.mine.view.UserInfoSelectView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

//专业选择
public class UserInfoSelectPresenter extends BasePresenter {

    public UserInfoSelectPresenter(Context context) {
        super(context);
    }

    UserInfoSelectView userInfoSelectView;

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        userInfoSelectView = (UserInfoSelectView) view;
    }

    /**
     * The request map is empty, so the call sends no arguments of its own.
     */
    public void getProfessionList() {
        Map<String, String> params = new HashMap<>();
        ApiHelper.getHomeProfessionList(params, new EntityCallBack<UserInfoSelectResponse>(UserInfoSelectResponse.class) {
            @Override
            public void onNetworkError() {
                userInfoSelectView.getProfessionListFailed();
            }

            @Override
            public void onError(Call call, Exception e, UserInfoSelectResponse response) {
                userInfoSelectView.getProfessionListFailed();
            }

            @Override
            public void onOtherStatus(String code, UserInfoSelectResponse response) {
                // The status code is not inspected. Every status that reaches this method ends in
                // the same failure call.
                userInfoSelectView.getProfessionListFailed();
            }

            @Override
            public void onSuccess(UserInfoSelectResponse response) {
                userInfoSelectView.getProfessionListSuccess(response);
            }
        });
    }

    /**
     * Both values are put as given, so a null identity or gender is kept as a null value rather
     * than left out.
     */
    public void saveGuideUserInfo(String identity, String gender) {
        Map<String, String> params = new HashMap<>();
        params.put("gender", gender);
        params.put("identity", identity);

        ApiHelper.addGuideUserInfo(params, new EntityCallBack<AddGuideUserInfoResponse>(AddGuideUserInfoResponse.class) {
            @Override
            public void onNetworkError() {
                userInfoSelectView.saveUserInfoFailed();
            }

            @Override
            public void onError(Call call, Exception e, AddGuideUserInfoResponse response) {
                userInfoSelectView.saveUserInfoFailed();
            }

            @Override
            public void onOtherStatus(String code, AddGuideUserInfoResponse response) {
                userInfoSelectView.saveUserInfoFailed();
            }

            @Override
            public void onSuccess(AddGuideUserInfoResponse response) {
                userInfoSelectView.saveUserInfoSuccess(response);
            }
        });
    }
}
