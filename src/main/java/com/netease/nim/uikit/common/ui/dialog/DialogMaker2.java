package com.netease.nim.uikit.common.ui.dialog;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A progress dialog owned by one screen, unlike the shared one of DialogMaker.
 */
public class DialogMaker2 {
    private ProgressDialog dialog;

    public ProgressDialog showProgressDialog(Context context, String title, String message, boolean cancelable,
                                             DialogInterface.OnCancelListener listener) {
        dismissProgressDialog();
        dialog = new ProgressDialog(context);
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(listener);
        dialog.show();
        return dialog;
    }

    public void updateLoadingMessage(String message) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(message);
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception ignored) {
            }
            dialog = null;
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
