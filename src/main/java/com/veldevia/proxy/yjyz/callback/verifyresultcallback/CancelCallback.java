package com.veldevia.proxy.yjyz.callback.verifyresultcallback;

public interface CancelCallback {
    void handle();
}
