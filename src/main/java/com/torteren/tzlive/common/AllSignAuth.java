/*
 * Serializable holder for the credentials used to enter an RTC channel, made of plain getter and
 * setter pairs with no validation. Any field may be null until set. TzSdkConfig keeps one of these
 * as its cached auth info.
 */
package com.torteren.tzlive.common;

import java.io.Serializable;
import java.util.List;

public class AllSignAuth implements Serializable {

    private String nonce;
    private String userId;
    private String token;
    /**
     * A primitive long, so it reads 0 rather than null until it is set.
     */
    private long timeStamp;
    private String appid;
    private String channelId;
    private String privateMapKey;
    /**
     * The list is stored and returned by reference, so a caller who changes it later also changes
     * what this object holds.
     */
    private List<String> gslb;

    public String getAppid() {
        return   appid;
    }
    public String getChannelId() {
        return  channelId;
    }


    public List<String> getGslb() {
        return  gslb;
    }


    public String getNonce() {
        return  nonce;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public long getTimeStamp() {
        return  timeStamp;
    }

    public String getToken() {
        return  token;
    }

    public String getUserId() {
        return  userId;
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

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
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

    @Override
    public String toString() {
        // Prints every field, token and privateMapKey included, and shows a null list as "null".
        return "AllSignAuth{" +
                "nonce='" + nonce + '\'' +
                ", userId='" + userId + '\'' +
                ", token='" + token + '\'' +
                ", timeStamp=" + timeStamp +
                ", appid='" + appid + '\'' +
                ", channelId='" + channelId + '\'' +
                ", privateMapKey='" + privateMapKey + '\'' +
                ", gslb=" + gslb +
                '}';
    }
}
