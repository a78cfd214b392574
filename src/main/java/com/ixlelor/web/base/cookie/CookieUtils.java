package com.ixlelor.web.base.cookie;

import android.content.Context;

public final class CookieUtils {
    private CookieUtils() {
    }

    /** Removes the SDK's stored cookies and the WebView's cookies. */
    public static void clearCookies(Context context) {
        new PersistentCookieStore(context).removeAll();
        try {
            android.webkit.CookieManager.getInstance().removeAllCookies(null);
        } catch (Throwable ignored) {
        }
    }
}
