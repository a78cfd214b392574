/*
 * Fetches the user's points summary and passes its data, or a failure message, to an
 * IntegralCountInfoView. scoreCount sends an empty parameter map. attachView must be called before
 * it, because each callback goes through the stored view. Network errors and request errors give
 * fixed messages, and other statuses give the server's msg.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.IntegralCountInfoResponse;
import com.evtavan.hy.core.mine.view.IntegralCountInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;

import okhttp3.Call;

public class IntegralCountInfoPresenter extends BasePresenter {

    IntegralCountInfoView integralCountInfoView;

    public IntegralCountInfoPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        integralCountInfoView = (IntegralCountInfoView) view;
    }


    /**
     * 获取积分汇总
     */
    public void scoreCount() {
        HashMap param = new HashMap(16);
        ApiHelper.scoreCount(param, new EntityCallBack<IntegralCountInfoResponse>(IntegralCountInfoResponse.class) {
            @Override
            public void onNetworkError() {
                integralCountInfoView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, IntegralCountInfoResponse pEntityResponse) {
                integralCountInfoView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String errorCode, IntegralCountInfoResponse pEntityResponse) {
                integralCountInfoView.Failed(pEntityResponse.getMsg());
            }

            @Override
            public void onSuccess(IntegralCountInfoResponse pEntityResponse) {
                // Only the response's data part is handed to the view; on success its msg is not
                // used.
                integralCountInfoView.Success(pEntityResponse.getData());
            }
        });
    }


}
