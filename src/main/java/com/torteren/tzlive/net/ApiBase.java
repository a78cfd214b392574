/*
 * Sends HTTP requests through OkHttpUtils in four shapes: form GET, form POST, JSON POST built
 * from a map, and JSON POST of a ready string. Every request carries a terminalType header of "2"
 * and a 15 second connect, write and read timeout, and hands its response text to the supplied
 * StringCallback. Subclasses call the protected methods with their endpoint URLs.
 */
package com.torteren.tzlive.net;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.json.JSONObject;

public class ApiBase {

    private static Map<String, String> header;
    /**
     * Milliseconds, so 15 * 1000 = 15000, applied to each of the three timeouts on every request.
     */
    public static final int CONNECT_TIME = 15 * 1000;

    /**
     * 有参数 get
     *
     * @param url      网址
     * @param params   参数
     * @param callback 返回数据
     */
    protected static final void _getByParams(String url, Map<String, String> params, StringCallback callback) {
        // Writes into the caller's map, so the same map still carries terminalType afterwards; a
        // null or unmodifiable map fails here before any request is built.
        params.put("terminalType", "2");
        OkHttpUtils.get().headers(getNormalHeader()).url(url).params(params).build().connTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME).readTimeOut(CONNECT_TIME).execute(callback);
    }

    /**
     * json/post
     *
     * @param url       url
     * @param jsonParam json参数
     * @param callback  回调
     */
    protected static final void _postByJsonParams(String url, Map<String, String> jsonParam, StringCallback callback) {
        // The map becomes one flat JSON object, e.g. {a=1} gives {"a":"1"}; unlike the form
        // methods, no terminalType is added to the body, only to the header.
        String content = (new JSONObject(jsonParam)).toString();
        OkHttpUtils.postString().url(url).headers(getJsonHeader()).mediaType(MediaType.parse("application/json; charset=utf-8")).content(content).build().connTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME).readTimeOut(CONNECT_TIME).execute(callback);
    }

    /**
     * json/post
     *
     * @param url            url
     * @param jsonParamValue json参数
     * @param callback       回调
     */
    protected static final void _postByJsonString(String url, String jsonParamValue, StringCallback callback) {

        OkHttpUtils.postString().url(url).headers(getJsonHeader()).mediaType(MediaType.parse("application/json; charset=utf-8")).content(jsonParamValue).build().connTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME).readTimeOut(CONNECT_TIME).execute(callback);
    }

    /**
     * 有参数 post
     *
     * @param url      网址
     * @param params   参数
     * @param callback 返回数据
     */
    protected static final void _postByParams(String url, Map<String, String> params, StringCallback callback) {
        params.put("terminalType", "2");
        OkHttpUtils.post().headers(getNormalHeader()).url(url).params(params).build().connTimeOut(CONNECT_TIME).writeTimeOut(CONNECT_TIME).readTimeOut(CONNECT_TIME).execute(callback);
    }


    public static Map<String, String> getJsonHeader() {
        // A new map is built on each call, so changes a caller makes to the returned headers do
        // not reach other requests.
        Map<String, String> headerJson = new HashMap<>();
        headerJson.put("Content-Type", "application/json");
        headerJson.put("terminalType", "2");
        return headerJson;
    }

    public static Map<String, String> getNormalHeader() {
        Map<String, String> headerJson = new HashMap<>();
        headerJson.put("Content-Type", "application/x-www-form-urlencoded");
        headerJson.put("terminalType", "2");
        return headerJson;
    }

}
