/*
 * Requests the list of coupons usable for a goods item and amount, and reports it to
 * YuCaiQuansListView together with the caller's businessPurpose, so the view can tell which
 * request each reply belongs to. Every failure calls yuCaiQuansListFailed with a fixed message.
 * Only the network-failure path also shows an error HUD.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.NewQuanSelectPayResponse;
import com.evtavan.hy.core.order.view.YuCaiQuansListView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SVProgressHUD;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class YuCaiQuansListPresenter extends BasePresenter {

    YuCaiQuansListView yuCaiQuansListView;

    public YuCaiQuansListPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        yuCaiQuansListView = (YuCaiQuansListView) view;
    }


    /**
     * No token is sent. goodsId, goodsType and useLimitAmount go out as given, including null
     * values, which HashMap accepts.
     */
    public void yuCaiQuansList(String goodsId,String goodsType,
                               String useLimitAmount,final String businessPurpose){
        Map<String, String> paramsMap = new HashMap<> ();
        paramsMap.put("goodsId", goodsId);
        paramsMap.put("goodsType", goodsType);
        paramsMap.put("useLimitAmount", useLimitAmount);
        // nowTime is the device clock in epoch milliseconds, sent as a string. couponType and
        // payChannel below are fixed values the caller cannot change.
        paramsMap.put("nowTime", System.currentTimeMillis()+"");
        paramsMap.put("couponType", "2");
        paramsMap.put("businessPurpose", businessPurpose);
        paramsMap.put("payChannel", "");

        ApiHelper.yuCaiQuansList(paramsMap, new EntityCallBack<NewQuanSelectPayResponse> (NewQuanSelectPayResponse.class) {
            @Override
            public void onNetworkError() {
                SVProgressHUD.showErrorWithStatus(mContext, mContext.getString(R.string.error_network));
                yuCaiQuansListView.yuCaiQuansListFailed("网络异常", businessPurpose);
            }

            @Override
            public void onError(Call call, Exception e, NewQuanSelectPayResponse response) {
                yuCaiQuansListView.yuCaiQuansListFailed("系统异常", businessPurpose);
            }

            // Non-success statuses are not inspected: there is no logout check here, and the same
            // message as onError is used.
            @Override
            public void onOtherStatus(String status, NewQuanSelectPayResponse response) {
                yuCaiQuansListView.yuCaiQuansListFailed("系统异常", businessPurpose);
            }

            @Override
            public void onSuccess(NewQuanSelectPayResponse response) {
                yuCaiQuansListView.yuCaiQuansListSuccess(response.getData(), businessPurpose);
            }
        });
    }


}
