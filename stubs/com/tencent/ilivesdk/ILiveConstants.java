// Stand-in for Tencent iLive SDK (not served by any registry): shared codes and the main-thread callback dispatch.
package com.tencent.ilivesdk;

import android.os.Handler;
import android.os.Looper;

public final class ILiveConstants {
    public static final String MODULE = "ILiveSDK";
    public static final int NO_ERR = 0;
    public static final int ERR_NOT_SUPPORTED = 8001;
    public static final int ERR_NOT_LOGIN = 8002;
    public static final int ERR_INVALID_PARAM = 8003;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ILiveConstants() {
    }

    public static <T> void success(final ILiveCallBack<T> cb, final T data) {
        if (cb != null) {
            MAIN.post(() -> cb.onSuccess(data));
        }
    }

    public static void error(final ILiveCallBack<?> cb, final int code, final String msg) {
        if (cb != null) {
            MAIN.post(() -> cb.onError(MODULE, code, msg));
        }
    }
}
