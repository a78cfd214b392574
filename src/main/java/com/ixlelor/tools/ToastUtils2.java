package com.ixlelor.tools;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void showToast(Context context, String message, int duration) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, duration).show();
        }
    }
}
