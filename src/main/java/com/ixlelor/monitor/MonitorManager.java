package com.ixlelor.monitor;

import android.content.Context;

import com.ixlelor.base.Logger;
import com.ixlelor.net.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/** Error statistics: records are queued in memory and written to the log on flush. */
public final class MonitorManager {
    private static final MonitorManager INSTANCE = new MonitorManager();
    private static final int MAX_RECORDS = 200;
    private final List<String> records = new ArrayList<>();
    private String header = "";

    private MonitorManager() {
    }

    public static MonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String sdkVersion, String imei, String channel) {
        header = "v=" + sdkVersion + " imei=" + imei + " ch=" + channel;
    }

    private synchronized void add(String record) {
        if (records.size() >= MAX_RECORDS) {
            records.remove(0);
        }
        records.add(record);
    }

    public void reportErrorMessage(int code, String msg, int level) {
        add(code + " [" + level + "] " + msg);
    }

    public void reportError(int code, Throwable throwable, int level) {
        add(code + " [" + level + "] " + NetworkUtils.getStackTraceString(throwable));
    }

    public void reportWebError(boolean mainFrame, int code, String msg, int level) {
        add(code + " [" + level + "] web" + (mainFrame ? "(main) " : " ") + msg);
    }

    public synchronized List<String> getRecords() {
        return new ArrayList<>(records);
    }

    public synchronized void flush() {
        for (String record : records) {
            Logger.debug("FqlPaySDK-Monitor", header + " " + record);
        }
        records.clear();
    }
}
