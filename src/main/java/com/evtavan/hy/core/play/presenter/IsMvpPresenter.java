/*
 * Makes two requests whose success replies are handled the same way. mvpCheck sends a course id
 * through ApiHelper.mvpCheck, and questionnaireAdd forwards caller-built params through
 * ApiHelper.questionnaireAdd. In both, a reply whose data.result is true calls IsHideShare(true)
 * on the attached IsMvpView. A false or missing result leaves the view untouched, and so does any
 * error or non-success status. mIsMvpView is set in attachView and null-checked before each use.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.IsMvpView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class IsMvpPresenter extends BasePresenter {


    /**
     * Null until attachView runs; both success handlers check for that.
     */
    IsMvpView mIsMvpView;

    public IsMvpPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mIsMvpView = (IsMvpView) view;
    }

    public void mvpCheck(String cousreid) {
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId", cousreid);
        ApiHelper.mvpCheck(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // optBoolean gives false when "result" is missing, so a reply like
                        // {"data":{}} does nothing. Only a true value reaches the view.
                        boolean result = data.optBoolean("result");
                        if (mIsMvpView != null && result) {
                            mIsMvpView.IsHideShare(result);
                        }
                    }
                }
            }
        });
    }

    /**
     * params are passed on as given; no keys are added or checked here.
     */
    public void questionnaireAdd(Map<String, String> params) {
        ApiHelper.questionnaireAdd(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
            }

            @Override
            public void onSuccess(JSONObject response) {
                if (response != null) {
                    JSONObject data = response.optJSONObject("data");
                    if (data != null) {
                        // Same rule as in mvpCheck: only a true result triggers IsHideShare.
                        boolean result = data.optBoolean("result");
                        if (mIsMvpView != null && result) {
                            mIsMvpView.IsHideShare(result);
                        }
                    }
                }
            }
        });
    }
}
