/*
 * Reports entering and leaving a live room to the server without using the reply. inToLiveRoom and
 * outOfLiveRoom build the same parameters: room id, stored token, app version name, host IP, the
 * value of NetUtil.getAndroidId under the "imei" key, and the isRtc flag as text. All their
 * callbacks are empty, so neither the caller nor any view learns the outcome. No view field is
 * kept.
 */
package com.evtavan.hy.core.play.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.mvp.BasePresenter;
import com.evtavan.hy.mvp.BaseView;
import com.evtavan.hy.util.NetUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class InToLiveRoomPresenter extends BasePresenter {

    public InToLiveRoomPresenter(Context context) {
        super(context);
    }

    /**
     * Only hands the view to the base class; no typed view is stored because neither request
     * reports back.
     */
    @Override
    public void attachView(BaseView view) {
        super.attachView(view);
    }

    public void inToLiveRoom(String roomid,int isRtc) {
        // An empty or null room id sends nothing; outOfLiveRoom has the same guard.
        if (TextUtils.isEmpty(roomid)) {
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("roomid", roomid);
        map.put("token", SPUtils.getToken());
        String inIp = NetUtil.getHostIp();
        String imeiNum = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        map.put("clientVersion", version);
        map.put("intranetIp", inIp);
        // The "imei" key carries whatever NetUtil.getAndroidId returns.
        map.put("imei", imeiNum);
        // The int is turned into text by concatenation, so 1 is sent as "1".
        map.put("isRtc", ""+isRtc);
        ApiHelper.inToLiveRoom(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
            }

            @Override
            public void onSuccess(JSONObject response) {
            }

        });
    }

    public void outOfLiveRoom(String roomid,int isRtc) {
        if (TextUtils.isEmpty(roomid)) {
            return;
        }
        Map<String, String> map = new HashMap<>(16);
        map.put("roomid", roomid);
        map.put("token", SPUtils.getToken());
        String inIp = NetUtil.getHostIp();
        String imeiNum = NetUtil.getAndroidId();
        String version = SystemUtil.getVersionName();
        map.put("clientVersion", version);
        map.put("intranetIp", inIp);
        map.put("imei", imeiNum);
        map.put("isRtc", ""+isRtc);
        // Sends the same parameters as inToLiveRoom, but to the leave endpoint; the results are
        // ignored here too.
        ApiHelper.outOfLiveRoom(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
            }

            @Override
            public void onOtherStatus(String code, JSONObject response) {
            }

            @Override
            public void onSuccess(JSONObject response) {
            }

        });
    }
}
