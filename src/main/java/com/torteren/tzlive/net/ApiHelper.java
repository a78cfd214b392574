/*
 * Exposes the three live-room endpoints, each posting form parameters through _postByParams. The
 * URL is read from UserServerHelper at call time, so an earlier initParams call redirects every
 * later request, and the caller's map also gains terminalType.
 */
package com.torteren.tzlive.net;

import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Map;

public class ApiHelper extends ApiBase {

    /**
     * 获取签名
     *
     * @param params
     * @param callback
     */
    public static void getSign(Map<String, String> params,StringCallback callback ) {
        _postByParams(UserServerHelper.LIVEROOMSIGN, params, callback);
    }

    /**
     * 课程状态
     *
     * @param params
     * @param callback
     */
    public static void liveStatus(Map<String, String> params,StringCallback callback ) {
        _postByParams(UserServerHelper.LIVESTATUS, params, callback);
    }

    /**
     * 拉流地址
     *
     * @param params
     * @param callback
     */
    public static void pullAddress(Map<String, String> params,StringCallback callback ) {
        _postByParams(UserServerHelper.PULLADDRESS, params, callback);
    }
}
