package com.renlerio.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Version of the installed app, sent as the clientVersion header.
 */
public class SystemUtil {
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
