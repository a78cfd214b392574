/*
 * Submits a batch of finished learning tasks as one JSON array and totals the points of the tasks
 * the server marks as accepted. That total goes to the view with the first task's finish time.
 * attachView must be called before integralLearn, because every callback uses the view field it
 * sets. Network, request and non-success status failures each end in view.Failed, with a fixed
 * message or the server's "msg".
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.LearnTaskInfo;
import com.evtavan.hy.api.module.LiveUpLoadBackInfo;
import com.evtavan.hy.core.mine.view.IntegralLearnView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.google.gson.Gson;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class IntegralLearnPresenter extends BasePresenter {
    /**
     * Set only by attachView; stays null until a view is attached.
     */
    IntegralLearnView integralLearnView;

    public IntegralLearnPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        integralLearnView = (IntegralLearnView) v;
    }

    public void integralLearn(List<LearnTaskInfo> list){
        // An empty list sends no request and produces no callback of any kind.
        if (list.size()<=0){
            return;
        }
        // The order of the list matters: the reply's flags are matched to these tasks by position.
        ApiHelper.integralLearn(JSON.toJSONString(list), new JsonCallBack() {
            @Override
            public void onNetworkError() {
                integralLearnView.Failed("网络异常");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                integralLearnView.Failed("获取失败");
            }

            @Override
            public void onOtherStatus(String statusCode, JSONObject response) {
                integralLearnView.Failed(response.optString("msg"));
            }

            @Override
            public void onSuccess(JSONObject response) {
                String status = response.optString("status");
                // A reply without a "data" object ends here, and the view hears nothing.
                JSONObject jsonObject = response.optJSONObject("data");
                if (jsonObject==null)return;
                String dataJson=jsonObject.toString();
                if (dataJson==null)return;
                LiveUpLoadBackInfo liveRoomResp = new Gson().fromJson(dataJson, LiveUpLoadBackInfo.class);
                List<Boolean> upLoaded = liveRoomResp.getList();
                int sumIntegral=0;
                // Flag i pairs with task i, e.g. flags [true, false, true] over integrals 5, 3, 2
                // give sumIntegral 7.
                for (int i=0;i<upLoaded.size();i++){
                    if (upLoaded.get(i)){
                        sumIntegral+=list.get(i).getIntegral();
                    }
                }
                // The sum is computed before the status check, but only status "0" reaches the
                // view.
                if ("0".equals(status)) {
                    // Zero accepted points means the view is not told, even on success.
                    if (sumIntegral==0)return;
                    LearnTaskInfo taskInfo = list.get(0);
                    integralLearnView.Success(taskInfo.getFinishTime(),sumIntegral);
                }
            }
        });
    }
}
