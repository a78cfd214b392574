package com.ixlelor.web.base;

public interface WebLogListener {
    void logVerbose(String tag, String msg);

    void logDebug(String tag, String msg);

    void logInfo(String tag, String msg);

    void logError(String tag, String msg);

    void onWebError(boolean mainFrame, int code, String msg, int level);

    void onException(int code, Throwable throwable, int level);
}
