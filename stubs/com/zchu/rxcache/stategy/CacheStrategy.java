// Stand-in for RxCache (com.zchu:rxcache, not served by any registry): the cache strategies.
package com.zchu.rxcache.stategy;

import com.zchu.rxcache.RxCache;
import com.zchu.rxcache.data.CacheResult;
import com.zchu.rxcache.data.ResultFrom;

import java.lang.reflect.Type;
import java.util.Arrays;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public final class CacheStrategy {
    public static IObservableStrategy cacheAndRemote() {
        return new IObservableStrategy() {
            @Override
            public <T> Observable<CacheResult<T>> execute(RxCache rxCache, String key, Observable<T> source, Type type) {
                return Observable.concatDelayError(Arrays.asList(CacheStrategy.<T>loadCache(rxCache, key, type), loadRemote(rxCache, key, source)));
            }
        };
    }

    static <T> Observable<CacheResult<T>> loadCache(RxCache rxCache, String key, Type type) {
        CacheResult<T> cached = rxCache.load(key, type);
        return cached == null ? Observable.<CacheResult<T>>empty() : Observable.just(cached);
    }

    static <T> Observable<CacheResult<T>> loadRemote(final RxCache rxCache, final String key, Observable<T> source) {
        return source.map(new Function<T, CacheResult<T>>() {
            @Override
            public CacheResult<T> apply(T t) {
                rxCache.save(key, t);
                return new CacheResult<>(ResultFrom.Remote, key, t, System.currentTimeMillis());
            }
        }).filter(new Predicate<CacheResult<T>>() {
            @Override
            public boolean test(CacheResult<T> result) {
                return result.getData() != null;
            }
        });
    }
}
