package cn.zenbedex.android.shell.fql.utils;

import android.util.Log;

public final class LogUtil {
    private static final String TAG = "FMAgent";
    public static volatile boolean enabled = false;

    private LogUtil() {
    }

    public static void d(String msg) {
        if (enabled) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void info(String msg) {
        if (enabled) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void dev(String msg) {
        d(msg);
    }

    public static void dev(String msg, int jsonLength, int encodedLength) {
        d(msg + " " + jsonLength + "/" + encodedLength);
    }

    public static void e(String msg, Throwable e) {
        if (enabled) {
            Log.e(TAG, String.valueOf(msg), e);
        }
    }

    public static void err(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
