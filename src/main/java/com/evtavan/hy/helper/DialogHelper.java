package com.evtavan.hy.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Ready-made confirm dialog: title, message, OK with the given action and a cancel button.
 */
public class DialogHelper {

    public static AlertDialog getConfirmDialog(Context context, String title, String message, String okText, String cancelText,
                                               boolean cancelable, DialogInterface.OnClickListener okListener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(okText, okListener)
                .setNegativeButton(cancelText, null)
                .create();
    }
}
