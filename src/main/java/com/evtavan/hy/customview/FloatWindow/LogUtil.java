package com.evtavan.hy.customview.FloatWindow;

import android.util.Log;

/**
 * App log helper: a default tag for one-argument calls; null messages are logged as "null".
 */
public class LogUtil {
    private static final String TAG = "LiveApp";
    public static boolean isDebug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
