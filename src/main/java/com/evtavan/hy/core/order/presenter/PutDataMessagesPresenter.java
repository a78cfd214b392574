/*
 * Posts a leave-message, made of text and an attachment URL, for a complaint task. The outcome
 * goes to the attached PutDataMessagesView, as Success with no data or Failed with a message
 * string. No token is added to the request. attachView must run first, since the callbacks use the
 * view field it sets.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.order.view.PutDataMessagesView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class PutDataMessagesPresenter extends BasePresenter {

    PutDataMessagesView putDataMessagesView;

    /**
     * 留言
     */
    public void addLeaveMsg(String leaveMsgContent, String leaveMsgUrl, String complaintTaskId) {
        Map<String, String> params = new HashMap<>();
        params.put("leaveMsgContent", leaveMsgContent);
        params.put("leaveMsgUrl", leaveMsgUrl);
        params.put("complaintTaskId", complaintTaskId);
        ApiHelper.addLeaveMsg(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                putDataMessagesView.Success();
            }

            @Override
            public void onOtherStatus(String s, JSONObject o) {
                // Failed receives the server msg when present. If reading it throws JSONException,
                // the empty default stays. Request and network errors also pass an empty string,
                // so the view cannot tell those cases apart by text.
                String msg = "";
                try {
                    msg = o.getString("msg");
                } catch (JSONException e) {
                }
                putDataMessagesView.Failed(msg);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject o) {
                putDataMessagesView.Failed("");
            }

            @Override
            public void onNetworkError() {
                putDataMessagesView.Failed("");
            }
        });
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        this.putDataMessagesView = (PutDataMessagesView) view;
    }

    public PutDataMessagesPresenter(Context context) {
        super(context);
    }
}
