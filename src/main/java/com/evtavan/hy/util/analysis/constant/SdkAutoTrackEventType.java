package com.evtavan.hy.util.analysis.constant;

/**
 * 事件枚举
 */
public interface SdkAutoTrackEventType {

    /**
     * 未知事件
     */
    int TYPE_NONE = 0;


    /**
     * 启动App
     */
    int APP_START = 1;


    /**
     * 结束App
     */
    int APP_END = 2;


    /**
     * App点击
     */
    int APP_CLICK = 3;


    /**
     * App浏览页面
     */
    int APP_VIEW_SCREEN = 4;
}
