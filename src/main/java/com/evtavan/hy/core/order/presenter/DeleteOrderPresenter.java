/*
 * Sends an order-delete request with the stored token and order id and routes the JsonCallBack
 * results to DeleteOrderView. Transport and processing failures become ViewType codes, a
 * non-success server status becomes a separate deleteOtherError call carrying the server message,
 * and success returns the caller's index and position unchanged. attachView must be called first
 * so the view field is set.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.order.view.DeleteOrderView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteOrderPresenter extends BasePresenter {


    DeleteOrderView mDeleteOrderView;

    public DeleteOrderPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // Throws ClassCastException if the view does not implement DeleteOrderView.
        mDeleteOrderView = (DeleteOrderView) view;
    }

    public void deleteOrder(String orderId, Integer index, Integer position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        map.put("orderId", orderId);
        ApiHelper.deteleOrder(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mDeleteOrderView.deleteOrderFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                mDeleteOrderView.deleteOrderFailed(ViewType.SYSTEM_ERROR);

            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject jsonObject) {
                // getString throws JSONException when the key is missing, unlike optString, so the
                // default must be set before the try.
                String msg = "";
                try {
                    msg = jsonObject.getString("msg");
                } catch (JSONException e) {
                    // no message: report an empty one
                }
                mDeleteOrderView.deleteOtherError(msg);
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {

                mDeleteOrderView.deleteOrderSuccess(index, position);
            }
        });
    }
}
