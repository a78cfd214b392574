package com.ixlelor.net;

import com.ixlelor.monitor.MonitorManager;

final class ErrorReporter {
    private ErrorReporter() {
    }

    static void report(int code, Throwable throwable, int level) {
        MonitorManager.getInstance().reportError(code, throwable, level);
    }

    static void report(int code, String msg, int level) {
        MonitorManager.getInstance().reportErrorMessage(code, msg, level);
    }
}
