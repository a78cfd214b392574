package com.ixlelor.tools;

import com.ixlelor.monitor.MonitorManager;

/** Records an uncaught exception, then hands it to the handler that was installed before. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        try {
            MonitorManager.getInstance().reportError(90000001, e, 4);
            MonitorManager.getInstance().flush();
        } catch (Throwable ignored) {
        }
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
