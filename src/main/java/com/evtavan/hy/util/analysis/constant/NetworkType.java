package com.evtavan.hy.util.analysis.constant;

/**
 * 网络类型
 */
public interface NetworkType {

    /**
     * 未知网络
     */
    int TYPE_NONE = 0;

    /**
     * 2G 网络
     */
    int TYPE_2G = 2;

    /**
     * 3G 网络
     */
    int TYPE_3G = 3;

    /**
     * 4G 网络
     */
    int TYPE_4G = 4;

    /**
     * 5G 网络
     */
    int TYPE_5G = 5;

    /**
     * WIFI
     */
    int TYPE_WIFI = 6;
}
