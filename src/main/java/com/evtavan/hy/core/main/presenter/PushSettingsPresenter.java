/*
 * Reads and saves the user's four push reminder switches for the attached PushSettingsView.
 * queryPushSettings goes through ApiHelper and hands the response data to querySuccess, while
 * savePushSettings posts a JSON body directly with OkHttpUtils and sets its own headers. Both
 * report problems through failed, with true as the first argument for the query and false for the
 * save, plus a ViewType that separates network errors from system errors. attachView must be
 * called first, since every callback uses mPushSettingsView.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.EntityCallBack;
import com.evtavan.hy.api.response.QueryPushSettingsResponse;
import com.evtavan.hy.core.main.view.PushSettingsView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.renlerio.common.config.Constant;
import com.renlerio.common.domain.ViewType;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class PushSettingsPresenter extends BasePresenter {
    PushSettingsView mPushSettingsView;

    public PushSettingsPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        this.mPushSettingsView = (PushSettingsView)view;
    }

    public void queryPushSettings(){
        Map<String,String> parmas = new HashMap<>();
        // The query sends no parameters.
        ApiHelper.queryPushSettings(parmas,new EntityCallBack<QueryPushSettingsResponse>(QueryPushSettingsResponse.class){

            @Override
            public void onSuccess(QueryPushSettingsResponse response) {
                // The data is passed on as is, so any empty or null check is left to the view.
                mPushSettingsView.querySuccess(response.getData());
            }
            @Override
            public void onOtherStatus(String code, QueryPushSettingsResponse response) {
                mPushSettingsView.failed(true,ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, QueryPushSettingsResponse response) {
                mPushSettingsView.failed(true,ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onNetworkError() {
                mPushSettingsView.failed(true,ViewType.NETWORK_ERROR);
            }
        });
    }

    /**
     * type and open are not sent; they are only handed back to saveSuccess so the view knows which
     * switch changed and to what state. Only the four reminder keys of parmas are read, and any
     * other entries are ignored.
     */
    public void savePushSettings(int type,boolean open,Map<String,String> parmas){
        JSONObject jsonObject = new JSONObject();
        try {
            // A missing key is sent as "0", so the body always carries all four fields; for
            // example, parmas {activityRemind: "1"} yields privateChatRemind "0", vipCourseRemind
            // "0", publicCourseRemind "0" and activityRemind "1".
            jsonObject.put("privateChatRemind",parmas.get("privateChatRemind")==null?"0":parmas.get("privateChatRemind"));
            jsonObject.put("vipCourseRemind",parmas.get("vipCourseRemind")==null?"0":parmas.get("vipCourseRemind"));
            jsonObject.put("publicCourseRemind",parmas.get("publicCourseRemind")==null?"0":parmas.get("publicCourseRemind"));
            jsonObject.put("activityRemind",parmas.get("activityRemind")==null?"0":parmas.get("activityRemind"));
        } catch (JSONException e) {
            e.printStackTrace();
            // If the body cannot be built, the method returns without sending a request and
            // without calling the view.
            return;
        }

        OkHttpUtils
                .postString()
                .url(Constant.savePushSettings)
                .addHeader("token",SPUtils.getToken())
                .addHeader("terminalType","2")
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A failed request of any kind is reported as NETWORK_ERROR.
                        mPushSettingsView.failed(false,ViewType.NETWORK_ERROR);
                    }

                    @Override
                    public void onResponse(String content, int id) {
                        try {
                            JSONObject result = new JSONObject(content);
                            String status = result.optString("status");
                            // Only status "0" counts as saved; any other value, or a body with no
                            // status (optString then gives an empty string), is a system error.
                            if ("0".equals(status)) {
                                mPushSettingsView.saveSuccess(type,open);
                            }else{
                                mPushSettingsView.failed(false,ViewType.SYSTEM_ERROR);
                            }
                        } catch (Exception e) {
                            mPushSettingsView.failed(false,ViewType.SYSTEM_ERROR);
                        }
                    }
                });
    }

}
