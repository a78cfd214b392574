/*
 * Holds the values of one oss token as text fields plus a long getTime, with plain accessors and
 * no checks.
 */
package com.evtavan.hy.api.module;

public class OssTokenInnerBean extends BaseModel {
    private String accessid;
    private String dir;
    /**
     * expire is text while getTime is a long, and nothing here compares them or computes whether
     * the token has lapsed.
     */
    private String expire;
    /**
     * Stays 0 until setGetTime runs; its getter is named getGetTime after the field name.
     */
    private long getTime;
    private String host;
    private String policy;
    private String signature;

    public String getAccessid() {
        return accessid;
    }

    public String getDir() {
        return dir;
    }

    public String getExpire() {
        return expire;
    }

    public long getGetTime() {
        return getTime;
    }

    public String getHost() {
        return host;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public void setAccessid(String accessid) {
        this.accessid = accessid;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setExpire(String expire) {
        this.expire = expire;
    }

    public void setGetTime(long getTime) {
        this.getTime = getTime;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPolicy(String policy) {
        this.policy = policy;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
