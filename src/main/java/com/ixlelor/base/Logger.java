package com.ixlelor.base;

import android.util.Log;

import com.ixlelor.core.FqlPaySDK;

/** SDK log: debug and verbose only in debug mode, info/error always. */
public final class Logger {
    private Logger() {
    }

    private static String tag(String tag) {
        return FqlPaySDK.getSdkTag() + "-" + tag;
    }

    public static void verbose(String tag, String msg) {
        if (FqlPaySDK.isDebugMode()) {
            Log.v(tag(tag), String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (FqlPaySDK.isDebugMode()) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void exception(String tag, String msg, Throwable e) {
        Log.e(tag(tag), String.valueOf(msg), e);
    }
}
