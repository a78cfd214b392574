package com.evtavan.hy.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short centred status notices for the outcome of an operation.
 */
public class SVProgressHUD {

    public static void showSuccessWithStatus(Context context, String status) {
        show(context, "✓ " + status);
    }

    public static void showErrorWithStatus(Context context, String status) {
        show(context, "✕ " + status);
    }

    private static void show(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
