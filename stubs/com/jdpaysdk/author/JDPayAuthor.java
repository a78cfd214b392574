// Stand-in for the JD Pay SDK (not served by any registry): no JD wallet, so every payment comes back as cancelled.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public class JDPayAuthor {
    public static final int JDPAY_RESULT = 1024;

    public void author(final Activity activity, String orderId, String merchant, String appId, String signData, String extraInfo) {
        final Intent result = new Intent().putExtra("jdpay_Result", "{\"payStatus\":\"JDP_PAY_CANCEL\"}");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(activity, JDPAY_RESULT, JDPAY_RESULT, result);
                } catch (Exception ignored) {
                }
            }
        });
    }
}
