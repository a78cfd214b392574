// Stand-in for the one-key-login vendor core (not served by any registry): no carrier gateway here, so every token request fails.
package sdk.core.auth;

import android.os.Handler;
import android.os.Looper;

import sdk.core.auth.error.ApiError;

public class TokenService {
    private static boolean cacheEnabled = true;
    private static int timeout = 5000;
    private static boolean debug;

    public static void requestToken(final DebugConfig callback) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(new ApiError(ApiError.UNSUPPORTED, "not supported on this device"));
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
