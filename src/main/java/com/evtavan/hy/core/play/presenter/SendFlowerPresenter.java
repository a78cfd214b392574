/*
 * Sends a flower to a live room on behalf of the user and notifies a SendFlowerView when the
 * server accepts it. Besides the room, course and class ids, the request carries the stored
 * nickname and device details: the host IP, the Android id under the key imei, and the app version
 * name. attachView must run before sendFlower because the success callback uses mSendFlowerView.
 * Failures never reach the view. They end in a toast, in logout for status 6101, or in nothing at
 * all.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.R;
import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.core.play.view.SendFlowerView;
import com.evtavan.hy.helper.SystemHelp;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class SendFlowerPresenter extends BasePresenter {


    SendFlowerView mSendFlowerView;


    public SendFlowerPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
        mSendFlowerView = (SendFlowerView) view;
    }

    public void sendFlower(String roomId, String courseId,String classId) {

        Map<String, String> map = new HashMap<>(16);

        map.put("clientType", "1");
        map.put("terminalType", "2");
        map.put("courseId", courseId);
        map.put("classId", classId);
        map.put("nickname", SPUtils.getNick());
        map.put("roomid", roomId);
        String intranetIp = NetUtil.getHostIp();
        String imei = NetUtil.getAndroidId();
        String versionName = SystemUtil.getVersionName();
        map.put("clientVersion", versionName);
        map.put("intranetIp", intranetIp);
        map.put("imei", imei);
        ApiHelper.sendFlower(map,new JsonCallBack() {

            @Override
            public void onSuccess(JSONObject object) {
                mSendFlowerView.sendFlowerSuccess();
            }

            @Override
            public void onNetworkError() {
                // The view is not told about network or system errors, so any UI waiting on
                // sendFlowerSuccess gets no signal from these paths.
                ToastUtils.showShort(R.string.error_network);
            }

            @Override
            public void onError(Call call, Exception e, JSONObject object) {
                ToastUtils.showShort(R.string.error_system);
            }

            @Override
            public void onOtherStatus(String status, JSONObject object) {

                if ("6101".equals(status)) {
                    //token 过期
                    SystemHelp.logout(mContext);
                } else {
                    // The server's msg is shown only when it equals the localized no_teacher
                    // string; any other status besides 6101 is dropped without a message.
                    String noTeacher = mContext.getString(R.string.no_teacher);
                    if(noTeacher.equals(object.optString("msg"))){
                        ToastUtils.showShort(noTeacher);
                    }
                }
            }
        });
    }

}
