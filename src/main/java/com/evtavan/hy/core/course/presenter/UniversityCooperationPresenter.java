/*
 * Runs the iciCheck request and reports its boolean data to the view through checkAuthSuccess. The
 * request sends a fixed activityId. It is handled by a JsonCallBack, so success delivers a
 * JSONObject that this code reads itself. Every failure path reports SYSTEM_ERROR through
 * checkAuthFailed. attachView must run before iciCheck.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.course.view.UniversityCooperationView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class UniversityCooperationPresenter extends BasePresenter {

    UniversityCooperationView universityCooperationView;

    public UniversityCooperationPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        this.universityCooperationView = (UniversityCooperationView) baseView;
    }

    public void iciCheck(){
        Map<String, String> map = new HashMap<>(16);
        // The activity id is a fixed literal, so callers cannot pass a different one.
        map.put("activityId", "2019");
        ApiHelper.iciCheck(map, new JsonCallBack(){
            @Override
            public void onNetworkError() {
                // Network failure is reported as SYSTEM_ERROR, the same as the other failures.
                universityCooperationView.checkAuthFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                universityCooperationView.checkAuthFailed(ViewType.SYSTEM_ERROR);

            }

            @Override
            public void onOtherStatus(String msg, JSONObject jsonObject) {
                universityCooperationView.checkAuthFailed(ViewType.SYSTEM_ERROR);
            }
            @Override
            public void onSuccess(JSONObject jsonObject) {
                try {
                    // optBoolean falls back to false when data is missing or not boolean-like, so
                    // such a reply counts as a false result, not a failure. The text "true" still
                    // yields true.
                    boolean iciCheckBean = jsonObject.optBoolean("data",false);
                    universityCooperationView.checkAuthSuccess(iciCheckBean);
                }
                catch (Exception e){
                    // Reached only if something above throws, for instance when jsonObject is null
                    // or the view call fails.
                    universityCooperationView.checkAuthFailed(ViewType.SYSTEM_ERROR);
                }

            }
        });
    }
}
