/*
 * Sends a join request for a course and class through ApiHelper.meInChannel, with clientType "1"
 * and the stored token. Failures are reported to the attached InChannelView; success only logs the
 * response, so the view hears only through inChannelFailed. A "6101" status logs the user out. Any
 * other status shows the server's msg and passes code, traceId and msg to
 * LiveErrorUpload.TZStuPublishSuccess. attachView must be called first, since mInChannelView is
 * assigned only there.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.InChannelView;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.SPUtils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class InChannelPresenter extends BasePresenter {


    InChannelView mInChannelView;

    public InChannelPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mInChannelView = (InChannelView) view;
    }

    public void inChannel(final String coursesId, final String classId) {
        Map<String, String> map = new HashMap<>();
        map.put("clientType", "1");
        map.put("courseId", coursesId);
        map.put("classId", classId);
        // The token is read from SPUtils each time inChannel runs, so it reflects whatever login
        // state is stored at that moment.
        map.put("token", SPUtils.getToken());
        ApiHelper.meInChannel(map, new JsonCallBack() {

            @Override
            public void onNetworkError() {
                ToastUtils.showShort(R.string.error_network);
                mInChannelView.inChannelFailed();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                ToastUtils.showShort("请求失败，请检查网络情况后重试哦");
                mInChannelView.inChannelFailed();
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
                // The "6101" branch only logs out; the view gets no inChannelFailed call in that
                // case.
                if ("6101".equals(code)) {
                    SystemHelp.logout(mContext);
                } else {
                    mInChannelView.inChannelFailed();
                    ToastUtils.showShort(response.optString("msg"));
                    LiveErrorUpload.TZStuPublishSuccess(code, coursesId,
                            classId, response.optString("traceId")
                            , response.optString("msg"), mContext);
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                // There is no view callback on success, so a caller waiting on the view is told
                // only about failures.
                if (response != null) {
                    LogUtil.d("### inChannel  response =" + response.toString());
                }
            }
        });
    }
}
