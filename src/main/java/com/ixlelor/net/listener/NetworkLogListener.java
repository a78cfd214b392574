package com.ixlelor.net.listener;

public interface NetworkLogListener {
    void onRequestError(int code, String msg, int level);

    void logDebug(String tag, String msg);

    void logError(String tag, String msg);

    void logVerbose(String tag, String msg);
}
