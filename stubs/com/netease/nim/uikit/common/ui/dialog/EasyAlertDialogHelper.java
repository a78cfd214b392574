// Stand-in for NetEase NIM UIKit (not served by any registry): OK/Cancel alert dialog.
package com.netease.nim.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

public class EasyAlertDialogHelper {
    public interface OnDialogActionListener {
        void doCancelAction();

        void doOkAction();
    }

    public static AlertDialog createOkCancelDiolag(Context context, CharSequence title, CharSequence message,
                                                   boolean cancelable, final OnDialogActionListener listener) {
        AlertDialog.Builder b = new AlertDialog.Builder(context).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, (d, w) -> { if (listener != null) listener.doOkAction(); })
                .setNegativeButton(android.R.string.cancel, (d, w) -> { if (listener != null) listener.doCancelAction(); });
        if (!TextUtils.isEmpty(title)) b.setTitle(title);
        return b.create();
    }
}
