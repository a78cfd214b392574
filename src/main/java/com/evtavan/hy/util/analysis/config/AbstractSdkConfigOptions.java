/*
 * Fields shared by SDK option builders: max cache size starts at 32 MB, 33554432 bytes, network
 * policy at 7, and the rest at zero, false or null.
 */
package com.evtavan.hy.util.analysis.config;

public abstract class AbstractSdkConfigOptions {
    public String mServerUrl;//服务器url
    public int mMaxBulkSize;// 批量最大处理数量
    public int mAutoTrackEventType;//支持那些事件类型被自动采集
    public boolean mTrackScreenOrientationEnabled;

    public long mMaxCacheSize = (long) 32 * 1024 * 1024; // 32MB //本地允许缓存的最大消息size
    public int mNetworkTypePolicy = 7;//上报事件时网络类型策略
    public int mMinIntervalTime;
    public String mRemoteConfigUrl;
}
