package com.evtavan.hy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.evtavan.hy.polyv.bean.PolyvDownloadInfo;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Preferences of the app, reached without a Context through the application context that
 * UIUtils holds. User data lives in the shared "share_data" file (the same file the NIM UIKit
 * SPUtils writes, whose Context-taking methods are inherited here); settings that survive a
 * logout live in "share_data_config".
 */
public class SPUtils extends com.netease.nim.uikit.api.SPUtils {

    private static final String KEY_DOWNLOAD_COURSES = "download_course_list";
    private static final String KEY_DOWNLOADING_NUM = "downloading_num";

    private static SharedPreferences sp() {
        return UIUtils.getContext().getSharedPreferences(cache, Context.MODE_PRIVATE);
    }

    private static SharedPreferences config() {
        return UIUtils.getContext().getSharedPreferences(cache_config, Context.MODE_PRIVATE);
    }

    public static void clear(Context context) {
        context.getSharedPreferences(cache, Context.MODE_PRIVATE).edit().clear().apply();
    }

    // ---- user data ("share_data") ----

    public static String getString(String key) {
        return getString(key, "");
    }

    public static String getString(String key, String defValue) {
        Object value = sp().getAll().get(key);
        return value == null ? defValue : String.valueOf(value);
    }

    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static String getToken() {
        return getString("token");
    }

    public static boolean getIsLogin() {
        return sp().getBoolean("is_login", false) && !TextUtils.isEmpty(getToken());
    }

    public static String getAccount() {
        return getString("user_acount");
    }

    public static String getNick() {
        return getString("nick");
    }

    public static String getIcon() {
        return getString("icon");
    }

    public static String getPhone() {
        return getString("user_phone");
    }

    public static String getCertPhone() {
        String cert = getString("cert_phone");
        return TextUtils.isEmpty(cert) ? getPhone() : cert;
    }

    public static String getChannel() {
        return getString("user_channel");
    }

    public static int getUserType() {
        return sp().getInt("user_type", 0);
    }

    public static void setUserType(int userType) {
        sp().edit().putInt("user_type", userType).apply();
    }

    /** Nickname of the chat-room user being answered with @. */
    public static String getAta() {
        return getString("ata_nick");
    }

    public static String getAtaId() {
        return getString("ata_id");
    }

    public static String getYaoKeTeachersId() {
        return getString("yaoke_teachers_id");
    }

    public static void setYaoKeTeachersId(String teachersIdsJson) {
        saveString("yaoke_teachers_id", teachersIdsJson);
    }

    /** Last watched video of a course, as the JSON of its PlayVideoInfo. */
    public static String getVideoInfo(String courseId) {
        return getString("video_info_" + courseId);
    }

    /** Watch position of a video as "position-duration" in ms. */
    public static String getWatchTime(String videoId) {
        return getString(videoId);
    }

    /** Keeps a downloaded video's info under its course id and lists the course once. */
    public static void saveCourseInfo(PolyvDownloadInfo info) {
        if (info == null || TextUtils.isEmpty(info.getCourseId())) {
            return;
        }
        String courseId = info.getCourseId();
        saveString("course_info_" + courseId, new Gson().toJson(info));
        try {
            JSONArray list = new JSONArray(getString(KEY_DOWNLOAD_COURSES, "[]"));
            for (int i = 0; i < list.length(); i++) {
                if (courseId.equals(list.optString(i))) {
                    return;
                }
            }
            list.put(courseId);
            saveString(KEY_DOWNLOAD_COURSES, list.toString());
        } catch (JSONException e) {
            saveString(KEY_DOWNLOAD_COURSES, new JSONArray().put(courseId).toString());
        }
    }

    public static String getCourseInfo(String courseId) {
        return getString("course_info_" + courseId);
    }

    /** JSON array of the ids of the courses that have downloads. */
    public static String getCourseList() {
        return getString(KEY_DOWNLOAD_COURSES, "[]");
    }

    public static void clearDownloadingNum() {
        sp().edit().putInt(KEY_DOWNLOADING_NUM, 0).apply();
    }

    public static int getWindowWidth() {
        return UIUtils.getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /** True once the first-login guide was finished; the first call marks it finished. */
    public static boolean isFirstGuideFinish() {
        boolean done = config().getBoolean("first_guide_finish", false);
        if (!done) {
            config().edit().putBoolean("first_guide_finish", true).apply();
        }
        return done;
    }

    // ---- settings ("share_data_config") ----

    public static String getConfigString(String key, String defValue) {
        return config().getString(key, defValue);
    }

    public static void saveConfigString(String key, String value) {
        config().edit().putString(key, value).apply();
    }

    public static boolean getConfigBoolean(String key, boolean defValue) {
        return config().getBoolean(key, defValue);
    }

    public static void saveConfigBoolean(String key, boolean value) {
        config().edit().putBoolean(key, value).apply();
    }

    public static int getConfigInt(String key, int defValue) {
        return config().getInt(key, defValue);
    }

    public static void saveConfigInt(String key, int value) {
        config().edit().putInt(key, value).apply();
    }

    public static long getConfigLong(String key, long defValue) {
        return config().getLong(key, defValue);
    }

    public static void saveConfigLong(String key, long value) {
        config().edit().putLong(key, value).apply();
    }
}
