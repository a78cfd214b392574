package com.netease.nim.uikit.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.renlerio.common.config.Constant;

public class CommonUtil {

    /**
     * Full URL of an image: absolute URLs are kept, relative paths go under Constant.imageUrl.
     */
    public static String getImgUrl(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        if (path.startsWith("http://") || path.startsWith("https://")) {
            return path;
        }
        return Constant.imageUrl + (path.startsWith("/") ? path.substring(1) : path);
    }

    /**
     * The courseId query parameter of a course link, or the link itself when it has none.
     */
    public static String getCourseIdNew(String link) {
        if (TextUtils.isEmpty(link)) {
            return "";
        }
        try {
            String id = Uri.parse(link).getQueryParameter("courseId");
            if (!TextUtils.isEmpty(id)) {
                return id;
            }
        } catch (Exception ignored) {
        }
        int i = link.indexOf("courseId=");
        if (i >= 0) {
            String rest = link.substring(i + "courseId=".length());
            int end = rest.indexOf('&');
            return end >= 0 ? rest.substring(0, end) : rest;
        }
        return link;
    }

    public static boolean isNotiEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks to turn notifications on and opens the app's notification settings.
     */
    public static void showOpenDialog(final Context context, Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage("开启通知，及时获取课程提醒")
                .setNegativeButton("取消", null)
                .setPositiveButton("去开启", (d, w) -> {
                    Intent intent = new Intent();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                        intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    } else {
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                    }
                    activity.startActivity(intent);
                }).show();
    }
}
