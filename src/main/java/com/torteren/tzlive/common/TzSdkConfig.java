/*
 * Mutable per-session settings with plain getters and setters: hand-up and publishing flags, the
 * teacher id, cached RTC auth, whether RTC is enabled, and the chosen provider. Both flags start
 * false and the provider starts as RTMP, so an untouched config means plain RTMP playback.
 */
package com.torteren.tzlive.common;

public   class TzSdkConfig {

    private  boolean isHandUp = false;//上麦表示

    private  String mTeacherId;

    /**
     * Null until set; nothing here fetches, refreshes or expires it.
     */
    private AllSignAuth cachedAuthorInfo; //rtc 入会权限信息

    private  boolean isEnableRtc = false;//是否开通 RTC

    private boolean publishIsGoing = false; //是否进入 发布流 状态


    private TzLiveProviderType tzLiveProviderType = TzLiveProviderType.TzLiveRtmp;//默认rtmp模式

    public AllSignAuth getCachedAuthorInfo() {
        return cachedAuthorInfo;
    }

    public String getTeacherId() {
        return mTeacherId;
    }

    public TzLiveProviderType getTzLiveProviderType() {
        return tzLiveProviderType;
    }

    public boolean isEnableRtc() {
        return isEnableRtc;
    }

    public boolean isHandUp() {
        return isHandUp;
    }

    public boolean isPublishIsGoing() {
        return publishIsGoing;
    }

    public void setCachedAuthorInfo(AllSignAuth cachedAuthorInfo) {
        this.cachedAuthorInfo = cachedAuthorInfo;
    }

    public void setEnableRtc(boolean enableRtc) {
        isEnableRtc = enableRtc;
    }

    public void setHandUp(boolean handUp) {
        isHandUp = handUp;
    }

    public void setPublishIsGoing(boolean publishIsGoing) {
        this.publishIsGoing = publishIsGoing;
    }

    public void setTeacherId(String teacherId) {
        mTeacherId = teacherId;
    }

    /**
     * Accepts null, which replaces the RTMP default.
     */
    public void setTzLiveProviderType(TzLiveProviderType tzLiveProviderType) {
        this.tzLiveProviderType = tzLiveProviderType;
    }
}
