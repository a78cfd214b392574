package com.veldevia.proxy.yjyz.callback.resultcallback;

/** Handlers a caller registers for one request. */
public class Callback<T> {
    CompleteCallback<T> complete;
    ErrorCallback error;

    public void onComplete(CompleteCallback<T> complete) {
        this.complete = complete;
    }

    public void onError(ErrorCallback error) {
        this.error = error;
    }
}
