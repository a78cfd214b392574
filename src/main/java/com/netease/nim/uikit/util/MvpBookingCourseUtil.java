package com.netease.nim.uikit.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.netease.nim.uikit.api.SPUtils;
import com.renlerio.common.config.Constant;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * Booking a VIP course: checks the user's invite records; with none, a record is created.
 */
public class MvpBookingCourseUtil {

    public static void queryInviteUserRecord(final Context context, final String courseId) {
        Map<String, String> headers = new HashMap<>();
        String token = SPUtils.getToken(context);
        if (!TextUtils.isEmpty(token)) {
            headers.put("token", token);
        }
        headers.put("terminalType", "2");
        Map<String, String> params = new HashMap<>();
        params.put("courseId", courseId == null ? "" : courseId);
        OkHttpUtils.get().url(Constant.queryInviteUserRecord).headers(headers).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (!"0".equals(json.optString("status"))) {
                                Toast.makeText(context, json.optString("msg"), Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Object data = json.opt("data");
                            boolean none = data == null || JSONObject.NULL.equals(data)
                                    || (data instanceof org.json.JSONArray && ((org.json.JSONArray) data).length() == 0);
                            if (none) {
                                createInviteUserRecord(context, headers, params);
                            } else {
                                Toast.makeText(context, "已预约", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Toast.makeText(context, "系统异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private static void createInviteUserRecord(final Context context, Map<String, String> headers, Map<String, String> params) {
        OkHttpUtils.post().url(Constant.createInviteUserRecord).headers(headers).params(params).build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Toast.makeText(context, "网络异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject json = new JSONObject(response);
                            Toast.makeText(context, "0".equals(json.optString("status")) ? "预约成功" : json.optString("msg"),
                                    Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(context, "系统异常", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
