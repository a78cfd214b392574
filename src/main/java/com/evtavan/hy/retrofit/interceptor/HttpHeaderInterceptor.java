/*
 * OkHttp interceptor that copies ApiBase's common header set onto every outgoing request before
 * passing it down the chain. The headers are converted to name/value pairs and appended one by one
 * with addHeader, so the rest of the request is not changed.
 */
package com.evtavan.hy.retrofit.interceptor;

import com.evtavan.hy.api.ApiBase;

import java.io.IOException;
import java.util.Iterator;

import kotlin.Pair;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Description : 请求头拦截器
 */
public class HttpHeaderInterceptor implements Interceptor {


    @NotNull
    @Override
    public Response intercept(Chain chain) throws IOException {

        // Headers.of validates names and values, so an invalid entry in the common set makes this
        // request throw instead of being sent.
        Headers headers = Headers.of(ApiBase.getNormalHeader());

        Request.Builder builder = chain.request().newBuilder();

        java.util.List<Pair<String, String>> pairs = new java.util.ArrayList<>();
        for (int i = 0; i < headers.size(); i++) pairs.add(new Pair<>(headers.name(i), headers.value(i)));
        Iterator<? extends Pair<? extends String, ? extends String>> iterator = pairs.iterator();

        while (iterator.hasNext()) {
            Pair<? extends String, ? extends String> next = iterator.next();
            // addHeader appends rather than replaces. If the request already carries a header with
            // the same name, it goes out with both values.
            builder.addHeader(next.getFirst(), next.getSecond());
        }
        Request build = builder.build();
        return chain.proceed(build);
    }
}
