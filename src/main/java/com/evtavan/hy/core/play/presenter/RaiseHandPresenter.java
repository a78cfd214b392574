/*
 * Sends a raise-hand request for a course class and reports only failures to a RaiseHandView.
 * Network errors and exceptions report code "-1" after a toast. Other statuses report the server
 * status itself and are also sent to LiveErrorUpload. Status "6101" logs the user out through
 * SystemHelp instead of notifying the view. A success reply triggers no callback, and attachView
 * must run before any reply arrives.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.RaiseHandView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RaiseHandPresenter extends BasePresenter {
    RaiseHandView mRaiseHandView;
    public RaiseHandPresenter(Context tContext) {
        super(tContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mRaiseHandView= (RaiseHandView) view;
    }

    public void raiseHand(final String coursesId, final String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("courseId", coursesId);
        params.put("classId",classId);
        ApiHelper.raiseHand(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                // The view gets "-1" for both network errors and exceptions, so it cannot tell the
                // two apart by code.
                mRaiseHandView.raiseHandFailed("-1");
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort("连接失败，请检查网络情况后重试哦");
                mRaiseHandView.raiseHandFailed("-1");
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
            }

            @Override
            public void onOtherStatus(String status, JSONObject jsonObject) {
                if ("6101".equals(status)) {
                    //重新登录
                    SystemHelp.logout(mContext);
                } else {
                    // The toast shows the server's msg. The view then receives the raw status, so
                    // it can react to specific codes.
                    ToastUtils.showShort(jsonObject.optString("msg"));
                    mContext.getString(R.string.in_sort);
                    mRaiseHandView.raiseHandFailed(status);
                    LiveErrorUpload.TZStuHand(status,coursesId,classId,jsonObject.optString("traceId"),jsonObject.optString("msg"),mContext);

                }
            }
        });
    }
}
