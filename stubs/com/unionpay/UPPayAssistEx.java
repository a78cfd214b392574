// Stand-in for the UnionPay (Yunshanfu) SDK (not served by any registry): no payment app, so every payment comes back as cancelled.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    private static final int REQUEST_CODE = 10;

    public static int startPay(final Activity activity, String spId, String sysProvider, String tn, String mode) {
        final Intent result = new Intent().putExtra("pay_result", "cancel");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, REQUEST_CODE, Activity.RESULT_OK, result);
                } catch (Exception ignored) {
                }
            }
        });
        return PLUGIN_VALID;
    }
}
