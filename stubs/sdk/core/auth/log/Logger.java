// Stand-in for the one-key-login vendor core (not served by any registry): logger over android.util.Log.
package sdk.core.auth.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "SdkCore";
    private static final Logger INSTANCE = new Logger();

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void error(Throwable t) {
        Log.e(TAG, String.valueOf(t), t);
    }

    public void error(Throwable t, String format, Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }

    public void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
