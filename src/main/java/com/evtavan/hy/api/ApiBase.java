/*
 * Static helpers that build OkHttpUtils requests with 30-second connect, read and write timeouts
 * and hand results to a BaseCallback. Form GET and POST use getNormalHeader, while the two JSON
 * posts use getJsonHeader. The public header builders make a new map on each call, so a token
 * stored after login is picked up by the next request. Only the logout header sends the token
 * unconditionally; the normal and JSON headers add it only when non-empty, and the account header
 * never does.
 */
package com.evtavan.hy.api;

import android.text.TextUtils;

import com.evtavan.hy.api.callback.BaseCallback;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.util.SPUtils;
import com.evtavan.hy.util.SystemUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.request.RequestCall;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class ApiBase {

    //联接超时
    public static final int CONNECT_TIME = 30000;

    /**
     * Cache filled once by getHeader; the public builders do not use it.
     */
    private static Map<String, String> header;


    /**
     * 设置超时
     */
    protected static final void _getByParams(String url, Map<String, String> paramMap, BaseCallback callback) {
        // Writes into the caller's map, so paramMap must be mutable, and the added field also
        // appears in the log line.
        paramMap.put("terminalType", "2");
        GetBuilder mGetBuilder = OkHttpUtils.get()
                .headers(getNormalHeader())
                .url(url);
        RequestCall mGetRequest = mGetBuilder
                .params(paramMap)
                .build();
        mGetRequest.connTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME)
                .readTimeOut(CONNECT_TIME)
                .execute(callback);
        // Logged after the request is dispatched; the callback, not this line, reports the
        // outcome.
        LogUtil.d("##### 发出请求get =" + url + "| params : " + paramMap);
    }

    /**
     * 设置超时
     */
    protected static final void _postByParams(String url, Map<String, String> paramMap, BaseCallback callback) {
        // Unlike the GET helper, no terminalType field is added to the form body; it travels only
        // in the header.
        PostFormBuilder mPostFormBuilder = OkHttpUtils.post()
                .headers(getNormalHeader())
                .url(url);
        RequestCall mPostFormRequest = mPostFormBuilder
                .params(paramMap)
                .build();
        mPostFormRequest.connTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME)
                .readTimeOut(CONNECT_TIME)
                .execute(callback);
        LogUtil.d("##### 发出请求post =" + url + "| params : " + paramMap);
    }


    /**
     * 设置超时
     */
    protected static final void _postByJsonParams(String url, Map<String, String> paramMap, BaseCallback callback) {
        // Each map value becomes a JSON string, so numbers or booleans arrive quoted.
        String p = new JSONObject(paramMap).toString();
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .url(url);
        postStringBuilder.headers(getJsonHeader())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(p)
                .build()
                .connTimeOut(CONNECT_TIME)
                .writeTimeOut(CONNECT_TIME)
                .readTimeOut(CONNECT_TIME)
                .execute(callback);
        LogUtil.d("##### 发出请求post =" + url + "| params : " + paramMap);
    }


    /**
     * 设置超时
     */
    protected static final void _postByJsonString(String url, String content, BaseCallback callback) {
        // The content is sent as given, so the caller must supply valid JSON text.
        PostStringBuilder postStringBuilder = OkHttpUtils.postString()
                .url(url);
        postStringBuilder.headers(getJsonHeader())
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(content)
                .build()
                .connTimeOut(CONNECT_TIME).readTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME)
                .execute(callback);
        LogUtil.d("##### 发出请求post =" + url + "| params : " + content);
    }


    /***********以下是处理头部的**************/

    private static Map<String, String> getHeader() {
        // Built once and reused; the version captured on the first call stays for the process and
        // no token is included.
        if (null == header) {
            header = new HashMap<String, String>();
            header.put("terminalType", "2");
            header.put("Content-Type", "application/x-www-form-urlencoded");
            header.put("machineCode", "");
            header.put("productId", "1008");
            header.put("clientVersion", SystemUtil.getVersionName());
        }
        return header;
    }

    public static Map<String, String> getJsonHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/json");
        header.put("terminalType", "2");
        header.put("productId", "1008");
        header.put("clientVersion", SystemUtil.getVersionName());
        // A token is added only when non-empty, so requests before login omit the field entirely.
        if(!TextUtils.isEmpty(SPUtils.getToken())) {
            header.put("token", SPUtils.getToken());
        }
        return header;
    }

    public static Map<String, String> getNormalHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("terminalType", "2");
        header.put("productId", "1008");
        header.put("clientVersion", SystemUtil.getVersionName());
        if(!TextUtils.isEmpty(SPUtils.getToken())) {
            header.put("token", SPUtils.getToken());
        }
        return header;
    }

    /**
     * Same fields as getNormalHeader but never carries a token.
     */
    public static Map<String, String> getAccountHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("terminalType", "2");
        header.put("productId", "1008");
        header.put("clientVersion", SystemUtil.getVersionName());
        return header;
    }

    public static Map<String, String> getLogoutHeader() {
        Map<String, String> header = new HashMap<String, String>();
        header.put("Content-Type", "application/x-www-form-urlencoded");
        header.put("terminalType", "2");
        header.put("productId", "1008");
        // Put without an emptiness check, so the key is sent even when no token is stored.
        header.put("token", SPUtils.getToken());
        header.put("clientVersion", SystemUtil.getVersionName());
        return header;
    }

}
