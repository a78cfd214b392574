/*
 * Builds a fresh Retrofit instance from the shared builder for the given base URL on every call,
 * and returns a proxy that implements the service interface.
 */
package com.evtavan.hy.retrofit.common;

import retrofit2.Retrofit;

public class MyAppApi {

    public static <T> T getApiService(Class<T> service, String url) {
        Retrofit retrofit = RetrofitService
                .getRetrofitBuilder(url).build();
        return retrofit.create(service);
    }
}
