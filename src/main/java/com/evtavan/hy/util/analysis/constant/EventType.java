/*
 * Assigns each app event kind a fixed int from 1 to 8, for example CLICK is 5. Separately, an
 * instance carries a single code that getEventCode reads back.
 */
package com.evtavan.hy.util.analysis.constant;

/**
 * 事件枚举
 */
public class EventType {

    /**
     * 启动App
     */
    public static final int START_APP = 1;


    /**
     * 结束App
     */
    public static final int END_APP = 2;


    /**
     * App开始页面
     */
    public static final int START_APP_SCREEN = 3;


    /**
     * App结束页面
     */
    public static final int END_APP_SCREEN = 4;


    /**
     * App点击
     */
    public static final int CLICK = 5;


    /**
     * App曝光banner
     */
    public static final int BANNER = 6;


    /**
     * App曝光浮层
     */
    public static final int FLOATING = 7;


    /**
     * App曝光帖片
     */
    public static final int CAPSULE = 8;


    /**
     * 事件类型
     */
    private int eventCode;

    /**
     * Package-private, so only classes in this package can create an instance. The code is stored
     * without checks, so any int is accepted.
     */
    EventType(int eventCode) {
        this.eventCode = eventCode;
    }

    /**
     * Returns the code given at construction; the static constants are plain ints and never pass
     * through this.
     */
    public int getEventCode() {
        return eventCode;
    }
}
