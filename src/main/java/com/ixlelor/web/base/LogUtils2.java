package com.ixlelor.web.base;

import android.content.Context;
import android.util.Log;

import com.ixlelor.web.debug.DebugDialog;

/** Web-module log: forwards to the listener set by the SDK, records bridge calls in debug mode. */
public final class LogUtils2 {
    private static final LogUtils2 INSTANCE = new LogUtils2();
    private static final String TAG = "FqlWeb";
    private volatile boolean debug;
    private volatile String businessName = "";
    private volatile WebLogListener listener;

    private LogUtils2() {
    }

    public static LogUtils2 with(Context context) {
        return INSTANCE;
    }

    public LogUtils2 setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public LogUtils2 setBusinessName(String businessName) {
        this.businessName = businessName;
        return this;
    }

    public LogUtils2 setListener(WebLogListener listener) {
        this.listener = listener;
        return this;
    }

    public static boolean isDebug() {
        return INSTANCE.debug;
    }

    public static void error(String tag, String msg) {
        WebLogListener l = INSTANCE.listener;
        if (l != null) {
            l.logError(tag, msg);
        } else {
            Log.e(TAG, tag + " " + msg);
        }
    }

    public static void info(String tag, String msg) {
        WebLogListener l = INSTANCE.listener;
        if (l != null) {
            l.logInfo(tag, msg);
        }
    }

    /** Reports an exception under an error code and level. */
    public static void log(int code, Throwable throwable, int level) {
        WebLogListener l = INSTANCE.listener;
        if (l != null) {
            l.onException(code, throwable, level);
        } else {
            Log.e(TAG, INSTANCE.businessName + " " + code, throwable);
        }
    }

    public static void webError(boolean mainFrame, int code, String msg) {
        WebLogListener l = INSTANCE.listener;
        if (l != null) {
            l.onWebError(mainFrame, code, msg, mainFrame ? 3 : 1);
        }
    }

    /** Records a bridge call (type is "TYPE_H5_CALL" or "TYPE_CALL_H5") for the debug dialog. */
    public static void record(String type, String msg) {
        if (INSTANCE.debug) {
            DebugDialog.getInstance().addEntry(type, msg);
            WebLogListener l = INSTANCE.listener;
            if (l != null) {
                l.logDebug(type, msg);
            }
        }
    }
}
