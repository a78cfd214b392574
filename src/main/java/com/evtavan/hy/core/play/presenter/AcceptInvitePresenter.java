/*
 * Sends an accept-invite request for a course class and relays the outcome to an AcceptInviteView.
 * attachView must set the view field before the request's callbacks run, because every path except
 * the 6101 logout dereferences it. Network failures toast R.string.error_network, and exceptions
 * toast a fixed message; both then call acceptInviteFailed. Other server codes toast the response
 * msg, fail the view and are reported through LiveErrorUpload with the traceId and msg.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.AcceptInviteView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class AcceptInvitePresenter extends BasePresenter {
    AcceptInviteView mAcceptInviteView;

    public AcceptInvitePresenter(Context context) {
        super(context);
    }


    public void acceptInvite(String coursesId, String classId) {
        Map<String, String> params = new HashMap<>();
        params.put("clientType", "1");
        params.put("courseId", coursesId);
        params.put("classId", classId);
        ApiHelper.meAcceptInvite(params, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                mAcceptInviteView.acceptInviteFailed();

            }

            @Override
            public void onError(Call call, Exception e, JSONObject data) {
                ToastUtils.showShort("上麦失败，请检查网络情况后重试哦");
                mAcceptInviteView.acceptInviteFailed();
            }

            @Override
            public void onOtherStatus(String errorCode, JSONObject data) {
                // Code 6101 logs out without a toast or a view callback, so the view never hears
                // acceptInviteFailed on that path.
                if ("6101".equals(errorCode)) {
                    SystemHelp.logout(mContext);
                } else {
                    ToastUtils.showShort(data.optString("msg"));
                    mAcceptInviteView.acceptInviteFailed();
                    // Only non-6101 server codes reach the error upload; network and exception
                    // failures are not uploaded.
                    LiveErrorUpload.TZStuAgree(errorCode, coursesId, classId,
                            data.optString("traceId"), data.optString("msg"), mContext);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                mAcceptInviteView.acceptInviteSuccess();
            }
        });
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        mAcceptInviteView = (AcceptInviteView) baseView;
    }
}
