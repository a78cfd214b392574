package com.ixlelor.tools;

import android.content.Context;

import com.ixlelor.net.NetworkUtils;

/** Gives the tools the application context and warms the device-id cache. */
public final class ToolsInitializer {
    private static volatile Context appContext;

    private ToolsInitializer() {
    }

    public static void init(Context context) {
        if (context == null) {
            return;
        }
        appContext = context.getApplicationContext();
        String id = NetworkUtils.getDeviceId(appContext);
        if (id != null) {
            NetworkUtils.setCachedDeviceId(id);
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
