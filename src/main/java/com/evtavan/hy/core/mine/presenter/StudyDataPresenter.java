/*
 * Backs a study-data screen with two independent count requests. One counts the unsubmitted
 * evaluations and the other reads a material count. Each passes caller-supplied numbers straight
 * back so the view can show all the counts together. Every failure path reports zeros for the
 * server-side counts but keeps the caller's unNum. attachView must run first, since both callbacks
 * use the stored view.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.StudyDataView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class StudyDataPresenter extends BasePresenter {
    StudyDataView studyDataView;

    public StudyDataPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView v) {
        super.attachView(v);
        studyDataView = (StudyDataView) v;
    }

    /**
     * material and unNum are not sent to the server; they are only echoed back to the view with
     * the result.
     */
    public void getEvaluation(final int material, final int unNum) {
        // A logged-out user gets no request and no view callback at all.
        if (!SPUtils.getIsLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("token", SPUtils.getToken());
        // Limits the count to evaluations still in the "un_submitted" state.
        map.put("submitState", "un_submitted");
        ApiHelper.getEvaluationNumber(map, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // getJSONObject throws when "data" is missing; the catch only logs it, so the
                    // view gets no call.
                    JSONObject jsonObject = response.getJSONObject("data");
                    // optInt returns 0 when "number" is absent.
                    int number = jsonObject.optInt("number");
                    studyDataView.SuccessEvaluation(material, unNum,number);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetworkError() {
                // Each failure reports material and number as 0, so the view shows zero counts and
                // not stale ones.
                studyDataView.FailedEvaluation(0, unNum,0);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                studyDataView.FailedEvaluation(0, unNum,0);
            }

            @Override
            public void onOtherStatus(String statusCode, JSONObject response) {
                studyDataView.FailedEvaluation(0, unNum,0);
            }
        });
    }

    /**
     * Unlike getEvaluation, this sends the token without checking the login flag first.
     */
    public void getPrompt(final int unNum) {
        Map<String, String> map = new HashMap<>(16);
        map.put("token", SPUtils.getToken());
        ApiHelper.getPrompt(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                // Each failure passes 0 for material and keeps the caller's unNum.
                studyDataView.Failed(0, unNum);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                studyDataView.Failed(0, unNum);
            }

            @Override
            public void onOtherStatus(String statusCode, JSONObject response) {
                studyDataView.Failed(0, unNum);
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // A missing "data" object throws here and is only logged, so no view method
                    // runs.
                    JSONObject jsonObject = response.getJSONObject("data");
                    // optInt gives 0 when "material" is missing, which the view cannot tell apart
                    // from a real zero.
                    int material = jsonObject.optInt("material");
                    studyDataView.Success(material, unNum);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
