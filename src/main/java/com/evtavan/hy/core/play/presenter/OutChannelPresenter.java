/*
 * Asks the server to take the student off the mic channel for a course class, and reports only
 * failures to an OutChannelView. A successful reply produces no callback. The showError flag only
 * decides whether a toast appears, because outChannelFailed is called on every failure path either
 * way. Non-success statuses are also sent to LiveErrorUpload with the reply's traceId and msg.
 * attachView must run first, since the callbacks use the view field it sets.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.OutChannelView;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class OutChannelPresenter extends BasePresenter {
    OutChannelView mOutChannelView;
    public OutChannelPresenter(Context tContext) {
        super(tContext);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mOutChannelView= (OutChannelView) view;
    }

    public void outChannel(final String coursesId, final String classId, final boolean showError) {
        Map<String, String> params = new HashMap<>();
        // clientType is always "1", and the token is read from SPUtils at call time.
        params.put("clientType", "1");
        params.put("courseId", coursesId);
        params.put("classId",classId);
        params.put("token", SPUtils.getToken());

        ApiHelper.meOutChannel(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                if (showError) {
                    ToastUtils.showShort(R.string.error_network);
                }
                mOutChannelView.outChannelFailed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                if (showError) {
                    ToastUtils.showShort("下麦失败，请检查网络状态后重试哦");
                }
                mOutChannelView.outChannelFailed();
            }

            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                // The toast shows the server's msg, and the error upload reuses the same text.
                if (showError) {
                    ToastUtils.showShort(response.optString("msg"));
                }
                mOutChannelView.outChannelFailed();
                LiveErrorUpload.TZStuOut(status,coursesId,classId,response.optString("traceId"),response.optString("msg"),mContext);
            }
        });
    }
}
