package com.veldevia.proxy.yjyz.callback;

import com.veldevia.proxy.yjyz.callback.verifyresultcallback.LoginCallCallback;

/** The caller registers its login handlers on the given LoginCallCallback. */
public interface LoginResultCallback {
    void register(LoginCallCallback callback);
}
