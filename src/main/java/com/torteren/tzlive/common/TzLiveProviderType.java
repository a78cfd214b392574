/*
 * Live provider choices, each carrying a fixed integer code from 0 to 3 in declaration order.
 */
package com.torteren.tzlive.common;

/**
 * 直播 提供类型
 */
public enum  TzLiveProviderType {

    TzLiveRtmp( 0),

    TzLiveTRtc( 1),

    TzLiveAliRtc( 2),

    TzLiveAgoraRtc( 3);

    private int provider;

    TzLiveProviderType(int provider) {
        this.provider = provider;
    }

    public int getTzLiveProviderType() {
        return provider;
    }
}
