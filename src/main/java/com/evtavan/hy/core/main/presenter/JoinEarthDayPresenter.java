/*
 * Sends the join request for the event with a fixed clientType and turns the JSON reply into
 * either a list of dialog beans or a failure on the attached JoinEarthDayView. attachView must run
 * before joinEarth, because every callback reaches the view through the field it sets. A reply
 * counts as success only when status is "0", a data object exists, its list parses and it holds at
 * least one item; every other outcome, including a parse error, ends in joinEarthFail.
 */
package com.evtavan.hy.core.main.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.HomeActivityDialogBean;
import com.evtavan.hy.core.main.view.JoinEarthDayView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class JoinEarthDayPresenter extends BasePresenter {
    JoinEarthDayView joinEarthDayView;
    public JoinEarthDayPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view){
        super.attachView(view);
        // The cast throws ClassCastException unless the view implements JoinEarthDayView, so this
        // presenter can only be attached to such a view.
        this.joinEarthDayView = (JoinEarthDayView)view;
    }

    public void joinEarth(){
        Map<String,String> parmas = new HashMap<>();
        parmas.put("clientType","2");
        ApiHelper.joinEarthDay(parmas, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // Stays false unless the list is delivered, so every early exit below falls
                // through to the single failure call at the end.
                boolean isSuccess = false;
                if(data!=null){
                    if(data.optJSONObject("data")!=null){
                        String status = data.optString("status");
                        if("0".equals(status)){
                            try {
                                // getJSONArray throws JSONException when data has no list key;
                                // that is caught below and still ends in joinEarthFail with an
                                // empty message.
                                String list = data.optJSONObject("data").getJSONArray("list").toString();
                                Gson gson = new Gson();
                                List<HomeActivityDialogBean> homeActivityDialogBeans = gson.fromJson(list,new TypeToken<List<HomeActivityDialogBean>>(){}.getType());
                                // An empty list, such as a reply with list: [], is treated as
                                // failure rather than passed to the view.
                                if(homeActivityDialogBeans.size()>0){
                                    isSuccess = true;
                                    joinEarthDayView.joinEarthSuccess(homeActivityDialogBeans);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                if(!isSuccess){
                    joinEarthDayView.joinEarthFail("");
                }


            }
            @Override
            public void onOtherStatus(String code, JSONObject data) {
                // Non-success status codes report failure with an empty message, unlike the
                // transport errors below, which pass a retry prompt.
                joinEarthDayView.joinEarthFail("");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                joinEarthDayView.joinEarthFail("接口请求失败,请重试");
            }

            @Override
            public void onNetworkError() {
                joinEarthDayView.joinEarthFail("接口请求失败,请重试");
            }
        });
    }
}
