/*
 * Chainable option builder: the constructor stores the server URL, and each setter writes one
 * inherited field and returns this, as in new SdkConfigOption(url).setMaxBulkSize(100).
 */
package com.evtavan.hy.util.analysis.config;

public class SdkConfigOption extends AbstractSdkConfigOptions {

    public SdkConfigOption(String serverUrl) {
        mServerUrl = serverUrl;
    }

    public SdkConfigOption setMaxBulkSize(int maxBulkSize) {
        // Floors at 50: 20 becomes 50, 200 stays 200, and negative input also becomes 50.
        mMaxBulkSize = Math.max(50, maxBulkSize);
        return this;
    }

    public SdkConfigOption setAutoTrackEventType(int eventTypeList) {
        mAutoTrackEventType = eventTypeList;
        return this;
    }

    public SdkConfigOption enableTrackScreenOrientation(boolean enable) {
        mTrackScreenOrientationEnabled = enable;
        return this;
    }

    /**
     * 设置最大缓存数量
     *
     * @param maxCacheSize maxCacheSize
     * @return SdkConfigOption
     */
    public SdkConfigOption setMaxCacheSize(long maxCacheSize) {
        // 如果 < 16MB 按 16MB 算
        mMaxCacheSize = Math.max(1024 * 1024 * 16, maxCacheSize);
        return this;
    }

    /**
     * Stored as given, with no floor.
     */
    public SdkConfigOption setMinIntervalTime(int mMinIntervalTime) {
        this.mMinIntervalTime = mMinIntervalTime;
        return this;
    }

}
