/*
 * Claims points of a given type for the stored login token and reports whether this was the first
 * claim and how many points it gave. attachView must run before receive, since the callbacks write
 * to the view it stores. Failures go to view.Failed with a fixed message or the server's "msg".
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.IntegralReceiveView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class IntegralReceivePresenter extends BasePresenter {
    IntegralReceiveView integralReceiveView;

    public IntegralReceivePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        integralReceiveView = (IntegralReceiveView) v;
    }

    public void receive(String type){
        // 16 is only the initial capacity of the map.
        Map<String, String> map = new HashMap<>(16);
        map.put("token", SPUtils.getToken());
        map.put("type", type);
        ApiHelper.receive(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                integralReceiveView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                integralReceiveView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String statusCode, JSONObject response) {
                integralReceiveView.Failed(response.optString("msg"));
            }

            @Override
            public void onSuccess(JSONObject response) {
                String status = response.optString("status");
                // A reply that lands in onSuccess with any status other than "0" is dropped
                // without telling the view.
                if ("0".equals(status)) {
                    JSONObject jsonObject = response.optJSONObject("data");
                    if (jsonObject==null)return;
                    // optBoolean yields false and optString yields an empty string when the key is
                    // absent.
                    boolean isFirst = jsonObject.optBoolean("isFirst");
                    String integral = jsonObject.optString("integral");

                    // The requested type is echoed back, so the view can tell which claim this
                    // reply belongs to.
                    integralReceiveView.Success(isFirst,integral,type);
                }
            }
        });
    }
}
