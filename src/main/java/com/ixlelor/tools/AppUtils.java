package com.ixlelor.tools;

import android.content.Context;
import android.content.pm.PackageManager;

public final class AppUtils {
    /** Package of the instalment app. */
    public static final String PAY_APP_PACKAGE = "com.ixlelor.app";

    private AppUtils() {
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        if (context == null || packageName == null || packageName.isEmpty()) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isPayAppInstalled(Context context) {
        return isAppInstalled(context, PAY_APP_PACKAGE);
    }
}
