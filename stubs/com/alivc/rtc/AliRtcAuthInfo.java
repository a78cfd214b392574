// Stand-in for AliRTC SDK (not served by any registry): channel join credentials.
package com.alivc.rtc;

public class AliRtcAuthInfo {
    private String appid, nonce, userId, token, conferenceId;
    private long timestamp;
    private String[] gslb;

    public String getAppid() { return appid; }

    public void setAppid(String appid) { this.appid = appid; }

    public String getNonce() { return nonce; }

    public void setNonce(String nonce) { this.nonce = nonce; }

    public String getUserId() { return userId; }

    public void setUserId(String userId) { this.userId = userId; }

    public String getToken() { return token; }

    public void setToken(String token) { this.token = token; }

    public String getConferenceId() { return conferenceId; }

    public void setConferenceId(String conferenceId) { this.conferenceId = conferenceId; }

    public long getTimestamp() { return timestamp; }

    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }

    public String[] getGslb() { return gslb; }

    public void setGslb(String[] gslb) { this.gslb = gslb; }
}
