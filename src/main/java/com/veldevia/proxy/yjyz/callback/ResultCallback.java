package com.veldevia.proxy.yjyz.callback;

import com.veldevia.proxy.yjyz.callback.resultcallback.Callback;

/** The caller registers its handlers on the given Callback. */
public interface ResultCallback<T> {
    void register(Callback<T> callback);
}
