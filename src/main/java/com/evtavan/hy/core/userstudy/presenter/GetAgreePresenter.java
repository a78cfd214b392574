/*
 * Sends two token-authenticated requests about a contract prompt. One tells the server to close
 * the prompt and ignores the reply. The other asks whether the user should be urged to sign, then
 * shows or hides the prompt on the attached GetAgreeView, which attachView must set first. In that
 * query, only a data.status of "1" under an overall status of "0" shows the prompt, status 6101
 * logs out, and other outcomes hide it.
 */
package com.evtavan.hy.core.userstudy.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.userstudy.view.GetAgreeView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAgreePresenter extends BasePresenter {
    GetAgreeView getAgreeView;
    public GetAgreePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        getAgreeView = (GetAgreeView) view;
    }

    /**
     * The reply is not used: the success branch has an empty body and every failure handler does
     * nothing.
     */
    public void closePrompt(){
        Map<String,String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        ApiHelper.closePrompt(params, new JsonCallBack() {

            @Override
            public void onSuccess(JSONObject response) {
                if("0".equals(response.optString("status"))){
                }
            }

            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {

            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {

            }

        });
    }

    /**
     * 查询是否需要提示签约协议
     */
    public void urgeSignContractStatus(){
        Map<String,String> params = new HashMap<>();
        params.put("token", SPUtils.getToken());
        ApiHelper.urgeSignContractStatus(params, new JsonCallBack() {

            @Override
            public void onSuccess(JSONObject response) {
                // When the overall status is not "0", this handler calls neither show nor hide,
                // leaving the prompt as it was.
                if("0".equals(response.optString("status"))){
                    try {
                        // getString throws JSONException when data has no status key; the catch
                        // then lets control fall through to hide().
                        String status = response.optJSONObject("data").getString("status");
                        if("1".equals(status)){
                            getAgreeView.show();
                            // Returning here skips the hide() call below, so show and hide never
                            // both run for one reply.
                            return;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getAgreeView.hide();
                }
            }

            @Override
            public void onNetworkError() {
                getAgreeView.hide();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                getAgreeView.hide();
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                // Status 6101 logs out through SystemHelp instead of hiding the prompt.
                if ("6101".equals(status)) {
                    SystemHelp.logout(mContext);
                } else {
                    getAgreeView.hide();
                }
            }
        });
    }
}
