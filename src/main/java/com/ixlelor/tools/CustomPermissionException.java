package com.ixlelor.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/** A permission the SDK needs is missing; also the dialogs that send the user to the settings. */
public class CustomPermissionException extends Exception {
    private final String permission;

    public CustomPermissionException(String permission) {
        super("permission denied: " + permission);
        this.permission = permission;
    }

    public String getPermission() {
        return permission;
    }

    public static AlertDialog.Builder getPermissionHintDialog(Activity activity, String message,
                                                              DialogInterface.OnClickListener cancelListener,
                                                              DialogInterface.OnClickListener settingListener) {
        return new AlertDialog.Builder(activity)
                .setMessage(message)
                .setCancelable(false)
                .setNegativeButton("取消", cancelListener)
                .setPositiveButton("去设置", settingListener);
    }

    /** Asks the user to open the app settings; without an activity the settings open directly. */
    public static void gotoSystemSetting(Context context, String message) {
        if (!(context instanceof Activity)) {
            SettingsUtils.openAppSettings(context);
            return;
        }
        final Activity activity = (Activity) context;
        if (ActivityUtils2.isInvalid(activity)) {
            return;
        }
        getPermissionHintDialog(activity, message, null, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                SettingsUtils.openAppSettings(activity);
            }
        }).create().show();
    }
}
