// Stand-in for the one-key-login vendor core (not served by any registry): no carrier gateway here, so every token request fails, unless a test's own call has granted the next sign-in (grantNext).
package sdk.core.auth;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import sdk.core.auth.error.ApiError;

public class TokenService {
    private static boolean cacheEnabled = true;
    private static int timeout = 5000;
    private static boolean debug;
    private static Map<String, String> granted;

    /** A test's own call: the operator grants the next sign-in with this token (token, opToken, operator). */
    public static synchronized void grantNext(Map<String, String> token) {
        granted = token;
    }

    /** One-key sign-in is offered only while a sign-in is granted. */
    public static synchronized boolean isSupported() {
        return granted != null;
    }

    /** Pre-fetches the number: succeeds while a sign-in is granted, which it leaves for the sign-in. */
    public static void requestToken(final DebugConfig callback) {
        answer(callback, isSupported(), null);
    }

    /** The sign-in: takes the granted token and hands it over; without one it fails. */
    public static void requestLoginToken(final DebugConfig callback) {
        Map<String, String> token;
        synchronized (TokenService.class) {
            token = granted;
            granted = null;
        }
        answer(callback, token != null, token);
    }

    private static void answer(final DebugConfig callback, final boolean ok, final Object result) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (ok) {
                    callback.onComplete(result);
                } else {
                    callback.onFailure(new ApiError(ApiError.UNSUPPORTED, "not supported on this device"));
                }
            }
        });
    }

    public static void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    public static void setTimeout(int millis) {
        timeout = millis;
    }

    public static void setDebugMode(boolean enabled) {
        debug = enabled;
    }
}
