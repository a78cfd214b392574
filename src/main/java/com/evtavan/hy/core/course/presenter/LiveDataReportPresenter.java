/*
 * Sends an exception report to the server as fire-and-forget. The parameter map is logged and then
 * posted, and all four callbacks are empty, so no outcome reaches a view or the caller.
 * setExceptionReport never touches the view.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;

import java.util.HashMap;

import okhttp3.Call;

import org.json.JSONObject;

public class LiveDataReportPresenter extends BasePresenter {
    public LiveDataReportPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
    }

    public void setExceptionReport(HashMap<String,String> params) {
        // The full parameter map is written to the debug log before sending.
        LogUtil.d("ExceptionReport", params.toString());
        ApiHelper.setExceptionReport(params, new JsonCallBack() {
            // Every outcome is ignored, so a failed report is dropped and never retried.
            @Override
            public void onNetworkError() {

            }

            @Override
            public void onError(Call call, Exception e, JSONObject res) {

            }

            @Override
            public void onOtherStatus(String otherStatus, JSONObject res) {

            }

            @Override
            public void onSuccess(JSONObject res) {

            }
        });
    }
}
