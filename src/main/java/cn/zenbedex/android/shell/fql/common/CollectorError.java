package cn.zenbedex.android.shell.fql.common;

import org.json.JSONObject;

/** Collected error flags and messages of the current collection run. */
public final class CollectorError {
    public enum TYPE {
        ERROR_GETSERVICE_NULL(1), ERROR_SDCARD_FILE(2), ERROR_SIZE_LIMIT(4), ERROR_TRANSFORM(8);
        final int code;

        TYPE(int code) {
            this.code = code;
        }
    }

    private static int errorCode = 0;
    private static final JSONObject errorMsg = new JSONObject();

    private CollectorError() {
    }

    public static synchronized void addError(TYPE type, Object msg) {
        errorCode |= type.code;
        try {
            errorMsg.put(type.name(), msg == null ? "" : msg.toString());
        } catch (Exception ignored) {
        }
    }

    public static JSONObject catchErr(Throwable e) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", e.getClass().getName());
            json.put("msg", String.valueOf(e.getMessage()));
            StackTraceElement[] trace = e.getStackTrace();
            if (trace.length > 0) {
                json.put("at", trace[0].toString());
            }
        } catch (Exception ignored) {
        }
        return json;
    }

    public static synchronized int getErrorCode() {
        return errorCode;
    }

    public static synchronized String getErrorMsg() {
        return errorMsg.toString();
    }
}
