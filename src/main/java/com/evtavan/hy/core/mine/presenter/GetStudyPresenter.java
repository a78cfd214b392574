/*
 * Decides, through two chained requests, whether a study prompt should be shown, and echoes three
 * caller-supplied counts back to a GetStudyView with the verdict. getStudy first calls showAlert.
 * A success with status "0", a request error, or a non-success status other than "6101" moves on
 * to getStudyOne, which calls mGetStudy and reports success only when data.show is true. Status
 * "6101" from either request logs the user out instead. The counts are never sent to the server;
 * they only travel to the view. attachView must run before either method.
 */
package com.evtavan.hy.core.mine.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.mine.view.GetStudyView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStudyPresenter extends BasePresenter {

    GetStudyView getStudyView;

    public GetStudyPresenter(Context mContext) {
        super(mContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        getStudyView = (GetStudyView) view;
    }

    /**
     * 公告权限
     */
    public void getStudy(final int material, final int unNum, final int evaluationNum) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        // Here only a network error ends the chain with a failure; other errors fall through to
        // the second request.
        ApiHelper.showAlert(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                getStudyView.GetStudyFailed(material, unNum, evaluationNum);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                getStudyOne(material, unNum, evaluationNum);
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject jsonObject) {
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                } else {
                    getStudyOne(material, unNum, evaluationNum);
                }
            }

            @Override
            public void onSuccess(JSONObject pJSONObject) {
                // A success whose status is not "0" calls neither the second request nor the view.
                String status = pJSONObject.optString("status");
                if ("0".equals(status)) {
                    getStudyOne(material, unNum, evaluationNum);
                }
            }
        });
    }

    /**
     * Can also be called directly to skip the first request; it sends only the stored token.
     */
    public void getStudyOne(final int material, final int unNum, final int evaluationNum) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SPUtils.getToken());
        ApiHelper.mGetStudy(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                getStudyView.GetStudyFailed(material, unNum, evaluationNum);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject jsonObject) {
                getStudyView.GetStudyFailed(material, unNum, evaluationNum);
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject jsonObject) {
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                } else {
                    getStudyView.GetStudyFailed(material, unNum, evaluationNum);
                }
            }

            @Override
            public void onSuccess(JSONObject pJSONObject) {
                String status = pJSONObject.optString("status");
                // As in getStudy, a status other than "0" leaves the view uncalled.
                if ("0".equals(status)) {
                    try {
                        // getJSONObject and getBoolean throw JSONException when data or show is
                        // missing or has the wrong type, and the catch turns that into a failure
                        // report.
                        JSONObject jsonObject = pJSONObject.getJSONObject("data");
                        if (jsonObject.getBoolean("show")) {
                            getStudyView.GetStudySuccess(material, unNum, evaluationNum);
                        } else {
                            getStudyView.GetStudyFailed(material, unNum, evaluationNum);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        getStudyView.GetStudyFailed(material, unNum, evaluationNum);
                    }
                }
            }
        });
    }

}
