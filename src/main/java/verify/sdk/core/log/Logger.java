package verify.sdk.core.log;

import android.util.Log;

public final class Logger {
    private static final String TAG = "SecVerify";
    private static final Logger INSTANCE = new Logger();

    private Logger() {
    }

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void info(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }

    public void error(Throwable t, String format, Object... args) {
        Log.e(TAG, String.format(format, args), t);
    }
}
