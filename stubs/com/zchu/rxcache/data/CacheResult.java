// Stand-in for RxCache (com.zchu:rxcache, not served by any registry): a value together with its origin.
package com.zchu.rxcache.data;

import io.reactivex.functions.Function;

public class CacheResult<T> {
    private final ResultFrom from;
    private final String key;
    private final T data;
    private final long timestamp;

    public CacheResult(ResultFrom from, String key, T data, long timestamp) {
        this.from = from;
        this.key = key;
        this.data = data;
        this.timestamp = timestamp;
    }

    public ResultFrom getFrom() {
        return from;
    }

    public String getKey() {
        return key;
    }

    public T getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public static class MapFunc<T> implements Function<CacheResult<T>, T> {
        @Override
        public T apply(CacheResult<T> result) {
            return result.getData();
        }
    }
}
