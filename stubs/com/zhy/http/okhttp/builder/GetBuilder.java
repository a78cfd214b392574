// Stand-in for okhttputils 2.6.2 (not served by any registry): GET request builder; params go into the query string.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.GetRequest;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetBuilder addParams(String key, String val) {
        if (params == null) params = new LinkedHashMap<>();
        params.put(key, val);
        return this;
    }
}
