/*
 * Extracts a command token from text wrapped in ￥ signs, looks it up on the server, and passes the
 * result and the token to a CommadInfoView. Two further calls send a command, or an invite link
 * with its type, to the server. Only getCommadInfo reports back to the view, and only on success.
 * attachView must run before getCommadInfo's response arrives.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.response.CommadResponse;
import com.evtavan.hy.core.main.view.CommadInfoView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class CommadInfoPresenter extends BasePresenter {
    public CommadInfoPresenter(Context context) {
        super(context);
    }

    CommadInfoView commadInfoView;

    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        commadInfoView = (CommadInfoView) baseView;
    }

    public void getCommadInfo(String commadStr) {
        // String.split takes a regex, but ￥ has no special meaning there. For example,
        // "abc￥XYZ￥def" splits into abc, XYZ and def, and the loop keeps the second piece, XYZ. A
        // text with no ￥ yields one piece, so command stays empty.
        String[] split = commadStr.split("￥");
        String command = "";
        for (int i = 0; i < split.length; i++) {
            if (i == 1) {
                command = split[i];
            }
        }

        // Without a ￥-delimited segment, nothing is requested and the view is not called.
        if(TextUtils.isEmpty(command)){
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("command", command);
        // command is reassigned in the loop, so it is not effectively final; this copy is what the
        // anonymous callback can capture.
        String finalCommandStr = command;
        ApiHelper.getCommadInfo(params, new EntityCallBack<CommadResponse>(CommadResponse.class) {
            @Override
            public void onSuccess(CommadResponse response) {
                // The view gets the extracted token, not the original text.
                commadInfoView.success(response.getData(), finalCommandStr);
            }

            @Override
            public void onError(Call call, Exception e, CommadResponse response) {

            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onOtherStatus(String status, CommadResponse response) {

            }
        });
    }


    public void deduceUserActivity(String command) {
        Map<String, String> params = new HashMap<>();
        params.put("command", command);
        ApiHelper.deduceUserActivity(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {

            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {

            }

            @Override
            public void onSuccess(JSONObject response) {

            }
        });
    }


    public void afterOpenAuthority(String inviteLinkId, String originalType) {
        Map<String, String> params = new HashMap<>();
        params.put("inviteLinkId", inviteLinkId);
        params.put("originalType", originalType);
        ApiHelper.afterOpenAuthority(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {

            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {

            }

            @Override
            public void onSuccess(JSONObject response) {

            }
        });
    }
}
