package com.veldevia.proxy.yjyz.callback.resultcallback;

/** The handlers registered on a Callback, as the request sees them (either may be null). */
public class CallBackWrapper<T> {
    public final CompleteCallback<T> onComplete;
    public final ErrorCallback onError;

    public CallBackWrapper(Callback<T> callback) {
        onComplete = callback == null ? null : callback.complete;
        onError = callback == null ? null : callback.error;
    }
}
