package com.evtavan.hy.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.evtavan.hy.api.ApiHelper;
import com.evtavan.hy.api.callback.JsonCallBack;
import com.evtavan.hy.api.module.HttpLocalUpdate;
import com.evtavan.hy.core.UserUpdateInfoManager;
import com.evtavan.hy.core.play.presenter.LiveRoomReportPresenter;
import com.evtavan.hy.util.SPUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Attendance report for the live room being watched: each start posts one report for the current
 * room and chapter; a failed report is kept locally for the next batch upload.
 */
public class BackService extends Service {
    public static final String TAG = "BackService";
    private static String sRoomId;
    private static String sChapterId;

    public static void setRoomId(String roomId, String chapterId) {
        sRoomId = roomId;
        sChapterId = chapterId;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!TextUtils.isEmpty(sRoomId)) {
            report(sRoomId, sChapterId);
        }
        return START_NOT_STICKY;
    }

    private void report(final String roomId, final String chapterId) {
        final String uid = SPUtils.getString("uid");
        Map<String, String> map = new HashMap<>(8);
        map.put("uid", uid);
        map.put("organId", LiveRoomReportPresenter.ORGAN_ID);
        map.put("roomId", roomId);
        map.put("eventType", LiveRoomReportPresenter.EVENT_TYPE);
        map.put("objectId", chapterId);
        ApiHelper.httpLiveRoomReport(map, new JsonCallBack() {
            @Override
            public void onNetworkError() {
                keep();
            }

            @Override
            public void onError(Call call, Exception e, JSONObject response) {
                keep();
            }

            @Override
            public void onOtherStatus(String status, JSONObject response) {
                keep();
            }

            @Override
            public void onSuccess(JSONObject response) {
                Log.d(TAG, "report ok " + roomId);
            }

            private void keep() {
                HttpLocalUpdate update = new HttpLocalUpdate(uid, System.currentTimeMillis(), roomId, chapterId);
                UserUpdateInfoManager.getInstance().setUserUpdateInfo(update);
                UserUpdateInfoManager.getInstance().saveUserUpdateInfo();
            }
        });
    }
}
