/*
 * Asks the server to reject an invitation to a course class and reports the outcome to a
 * RejectInviteView. attachView must run before rejectInvite, because the callbacks use
 * mRejectInviteView and only attachView sets it, by casting the view it receives. The request
 * carries the course and class ids and the stored token. Every failing path shows a toast and
 * calls rejectInviteFailed, except status 6101, which logs the user out instead.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.RejectInviteView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class RejectInvitePresenter extends BasePresenter {


    RejectInviteView mRejectInviteView;


    public RejectInvitePresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        // The cast throws ClassCastException if the attached view does not implement
        // RejectInviteView.
        mRejectInviteView = (RejectInviteView) view;
    }

    public void rejectInvite(String coursesId, String classId) {
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "1");
        map.put("courseId", coursesId);
        map.put("classId", classId);
        map.put("token", SPUtils.getToken());

        // Each outcome branch tells the view once, except status 6101, which reports neither
        // success nor failure.
        ApiHelper.meRejectInvite(map,new JsonCallBack() {


            @Override
            public void onSuccess(JSONObject object) {
                mRejectInviteView.rejectInviteSuccess();
            }

            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                mRejectInviteView.rejectInviteFailed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                ToastUtils.showShort("拒绝无效，请检查网络情况后重试哦");
                mRejectInviteView.rejectInviteFailed();
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {

                if ("6101".equals(status)) {
                    //token 过期
                    SystemHelp.logout(mContext);
                } else {
                    mRejectInviteView.rejectInviteFailed();
                    ToastUtils.showShort(object.optString("msg"));
                    // Other statuses are also sent to LiveErrorUpload with the course and class
                    // ids and the server's traceId and msg; optString yields "" when a key is
                    // absent.
                    LiveErrorUpload.TZStuNo(status, coursesId, classId,  object.optString("traceId") ,object.optString("msg"),mContext);

                }
            }
        });
    }


}
