/*
 * Holds one live room's stream description as private fields with one getter and one setter each,
 * and no validation or other logic. Unset ints read as 0, unset booleans as false and unset
 * strings as null. The TRTC engine reads the push user id from it when joining a channel.
 */
package com.torteren.tzlive.net;

public class LiveVideoUrl {
    private String liveRoomId;
    private String originalRtmp;
    private String originalFlv;
    private String originalM3u8;
    /**
     * Plain ints with no range check; they stay 0 until set.
     */
    private int width;
    private int height;
    private int provider;
    private int publishType;
    private String pushTeacher;
    /**
     * Must equal the TRTC user id of the remote publisher: the engine stores it as the teacher id
     * and renders, unmutes and reports only that user's streams.
     */
    private String pushUserId;
    private String steamId;
    private boolean pushStatus;

    public int getHeight() {
        return height;
    }

    public String getLiveRoomId() {
        return liveRoomId;
    }

    public String getOriginalFlv() {
        return originalFlv;
    }

    public String getOriginalM3u8() {
        return originalM3u8;
    }

    public String getOriginalRtmp() {
        return originalRtmp;
    }

    public int getProvider() {
        return provider;
    }

    public int getPublishType() {
        return publishType;
    }

    public String getPushTeacher() {
        return pushTeacher;
    }

    public String getPushUserId() {
        return pushUserId;
    }

    public String getSteamId() {
        return steamId;
    }

    public int getWidth() {
        return width;
    }

    public boolean isPushStatus() {
        return pushStatus;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setOriginalFlv(String originalFlv) {
        this.originalFlv = originalFlv;
    }

    public void setOriginalM3u8(String originalM3u8) {
        this.originalM3u8 = originalM3u8;
    }

    public void setOriginalRtmp(String originalRtmp) {
        this.originalRtmp = originalRtmp;
    }

    public void setProvider(int provider) {
        this.provider = provider;
    }

    public void setPublishType(int publishType) {
        this.publishType = publishType;
    }

    public void setPushStatus(boolean pushStatus) {
        this.pushStatus = pushStatus;
    }

    public void setPushTeacher(String pushTeacher) {
        this.pushTeacher = pushTeacher;
    }

    public void setPushUserId(String pushUserId) {
        this.pushUserId = pushUserId;
    }

    public void setSteamId(String steamId) {
        this.steamId = steamId;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
