package com.evtavan.hy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Distribution channel of the build, from the manifest meta-data UMENG_CHANNEL ("" when absent).
 */
public class ChannelUtil {
    private static String sChannel;

    public static String getChannel(Context context) {
        if (sChannel != null) {
            return sChannel;
        }
        String channel = "";
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get("UMENG_CHANNEL") != null) {
                channel = String.valueOf(ai.metaData.get("UMENG_CHANNEL"));
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        sChannel = channel;
        return channel;
    }
}
