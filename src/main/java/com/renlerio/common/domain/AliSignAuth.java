/*
 * Carries the parts of a signed login grant as one serializable value: an app key, a platform tag,
 * a nonce, the signing timestamp and user id, a login token and a list of spare servers. Each
 * accessor reads or writes its field directly, with no checks or conversion.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class AliSignAuth implements Serializable {

    private String appid;//appkey
    private String channelId;//平台标识
    /**
     * Kept by reference: setGslb stores the caller's list itself and getGslb returns that same
     * object, so edits on either side are seen by both. It is null until set.
     */
    private List<String> gslb;//预留服务器列表
    private String nonce;//登录随机值
    /**
     * A primitive long, so an instance never given a timestamp reads 0, not null.
     */
    private long timeStamp;//参与签名的时间戳
    private String token;//登录token
    private String userId;//参与签名的用户id

    public String getAppid() {
        return appid;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<String> getGslb() {
        return gslb;
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setGslb(List<String> gslb) {
        this.gslb = gslb;
    }

    public void setNonce(String nonce) {
        this.nonce = nonce;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
