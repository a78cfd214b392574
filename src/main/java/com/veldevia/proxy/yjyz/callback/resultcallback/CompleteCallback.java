package com.veldevia.proxy.yjyz.callback.resultcallback;

public interface CompleteCallback<T> {
    void handle(T value);
}
