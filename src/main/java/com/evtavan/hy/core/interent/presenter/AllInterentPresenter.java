/*
 * Loads the user's interest data with the stored token and reports the result to the attached
 * AllInterentView. attachView must run before getAllInterent, since each response callback uses
 * the view field it sets. EntityCallBack parses the reply into AllInterentResponse and routes it
 * to the view as netError, systemError, getAllInterentFaild carrying the server message, or
 * getAllInterentSuccess carrying the response data.
 */
package com.evtavan.hy.core.interent.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.AllInterentResponse;
import com.evtavan.hy.core.interent.view.AllInterentView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class AllInterentPresenter extends BasePresenter {

    AllInterentView mAllInterentView;

    public AllInterentPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast fails with ClassCastException for any view that is not an AllInterentView.
        mAllInterentView = (AllInterentView) view;
    }


    /**
     * 用户兴趣
     */
    public void getAllInterent() {
        Map<String, String> params = new HashMap<>(16);
        params.put("token", SPUtils.getToken());
        ApiHelper.getAllInterent(params, new EntityCallBack<AllInterentResponse>(AllInterentResponse.class) {
            @Override
            public void onNetworkError() {
                mAllInterentView.netError();
            }

            @Override
            public void onError(Call call, Exception e, AllInterentResponse response) {
                mAllInterentView.systemError();
            }

            @Override
            public void onOtherStatus(String status, AllInterentResponse response) {
                mAllInterentView.getAllInterentFaild(response.getMsg());
            }

            @Override
            public void onSuccess(AllInterentResponse response) {
                mAllInterentView.getAllInterentSuccess(response.getData());
            }

        });
    }
}
