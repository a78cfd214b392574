package com.evtavan.hy.retrofit.common;

import com.evtavan.hy.retrofit.interceptor.HttpHeaderInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit on a base URL with the app's headers, 30 s timeouts, Gson bodies and RxJava2 calls.
 */
public class RetrofitService {
    private static volatile OkHttpClient sClient;

    private static OkHttpClient client() {
        if (sClient == null) {
            synchronized (RetrofitService.class) {
                if (sClient == null) {
                    sClient = new OkHttpClient.Builder()
                            .addInterceptor(new HttpHeaderInterceptor())
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            }
        }
        return sClient;
    }

    public static Retrofit.Builder getRetrofitBuilder(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }
}
