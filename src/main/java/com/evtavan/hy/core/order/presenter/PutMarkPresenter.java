/*
 * Submits a student's evaluation of a complaint task, made of a score, text and an image URL, and
 * maps the result onto PutMarkView. Every non-success path collapses to the same argument-less
 * Failed, so the view cannot show why it failed: a server status, a request error and a network
 * error all look the same. The score is sent as whatever string the caller supplies, with no range
 * check here.
 */
package com.evtavan.hy.core.order.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.order.view.PutMarkView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class PutMarkPresenter extends BasePresenter {

    /**
     * Set only in attachView, which must run before putEvaluation.
     */
    PutMarkView putMarkView;

    public void putEvaluation(String studentEvaluationScore, String studentEvaluationContent,
                              String studentEvaluationUrl, String complaintTaskId) {
        // No token is added; only the four caller-supplied values are sent.
        Map<String, String> params = new HashMap<>();
        params.put("studentEvaluationScore", studentEvaluationScore);
        params.put("studentEvaluationContent", studentEvaluationContent);
        params.put("studentEvaluationUrl", studentEvaluationUrl);
        params.put("complaintTaskId", complaintTaskId);
        ApiHelper.putEvaluation(params, new JsonCallBack() {
            @Override
            public void onSuccess(JSONObject object) {
                putMarkView.Success();
            }

            @Override
            public void onOtherStatus(String s, JSONObject jsonObject) {
                putMarkView.Failed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                putMarkView.Failed();
            }

            @Override
            public void onNetworkError() {
                putMarkView.Failed();
            }
        });
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast fails with ClassCastException unless the view implements PutMarkView.
        this.putMarkView = (PutMarkView) view;
    }

    public PutMarkPresenter(Context context) {
        super(context);
    }
}
