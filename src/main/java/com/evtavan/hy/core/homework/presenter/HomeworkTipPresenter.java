/*
 * Asks the server for the user's count of uncompleted homework and passes it to the attached
 * HomeworkTipView. Every failure path ends in getTipFaild. A response that cannot be parsed is
 * only printed, and the view hears nothing.
 */
package com.evtavan.hy.core.homework.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.homework.view.HomeworkTipView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class HomeworkTipPresenter extends BasePresenter {
    HomeworkTipView mHomeworkTipView;

    public HomeworkTipPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mHomeworkTipView = (HomeworkTipView) view;
    }

    /**
     * attachView must be called first, because each callback uses mHomeworkTipView.
     */
    public void getUnreadTip(){
        Map<String, String> params = new HashMap<>(16);
        params.put("token", SPUtils.getToken());
        ApiHelper.getUnreadTip(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mHomeworkTipView.getTipFaild();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject json) {
                mHomeworkTipView.getTipFaild();
            }

            @Override
            public void onOtherStatus(String status, JSONObject json) {
                mHomeworkTipView.getTipFaild();
            }

            @Override
            public void onSuccess(JSONObject json) {
                try {
                    // getJSONObject throws when "data" is missing, and that exception is caught
                    // below. optString returns an empty string when uncompleteNum is absent, and
                    // the count is passed on as a string.
                    JSONObject data = json.getJSONObject("data");
                    String uncompleteNum = data.optString("uncompleteNum");
                    mHomeworkTipView.getTipSuccess(uncompleteNum);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }
}
