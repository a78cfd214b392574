/*
 * Sends the same application request as ApplyPresenter, but reports to an ApplyView2, which also
 * receives the class id on success. When the server returns a non-success status, the server's
 * "msg" text is first shown as a toast if present, and then SYSTEM_ERROR is reported.
 */
package com.evtavan.hy.core.course.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.course.view.ApplyView2;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.UIUtils;
import com.renlerio.common.domain.ViewType;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class ApplyPresenter2 extends BasePresenter {
    ApplyView2 mApplyView;
    public ApplyPresenter2(Context context) {
        super(context);
    }

    /**
     * classId is not sent to the server. It is final so that the success callback can hand it back
     * to the view, telling the caller which class the application belonged to.
     */
    public void apply(String courseId, final String classId){
        Map<String, String> map = new HashMap<>(16);
        map.put("courseId",courseId);
        map.put("token", SPUtils.getToken());
        map.put("status","0");
        ApiHelper.apply(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                mApplyView.applyFailed(ViewType.NETWORK_ERROR);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject returnResult) {
                mApplyView.applyFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onOtherStatus(String status, JSONObject returnResult) {
                // If the result is null or "msg" is blank, the toast is skipped. applyFailed is
                // still called in every case.
                if(returnResult != null){
                    String msg = returnResult.optString("msg");
                    if(!TextUtils.isEmpty(msg)){
                        UIUtils.showToast(msg);
                    }
                }
                mApplyView.applyFailed(ViewType.SYSTEM_ERROR);
            }

            @Override
            public void onSuccess(JSONObject returnResult) {
                mApplyView.applySuccess(returnResult,classId);
            }
        });
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mApplyView = (ApplyView2) view;
    }
}
