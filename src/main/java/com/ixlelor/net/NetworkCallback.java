package com.ixlelor.net;

public interface NetworkCallback<T> {
    void onSuccess(T result);

    void onFailed(NetworkException exception);

    /** True to receive the answer on the main thread. */
    boolean callbackOnMainThread();
}
