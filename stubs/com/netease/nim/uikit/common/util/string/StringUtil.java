// Stand-in for NetEase NIM UIKit (not served by any registry): kit string helpers.
package com.netease.nim.uikit.common.util.string;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.SPUtils;

import java.util.Locale;
import java.util.UUID;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static String get32UUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    public static String getPercentString(float percent) {
        return String.format(Locale.US, "%d%%", (int) (percent * 100));
    }

    public static String getUserId(Context context) {
        Object uid = SPUtils.get(context, "uid", "");
        return uid == null ? "" : uid.toString();
    }

    public static boolean isEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
