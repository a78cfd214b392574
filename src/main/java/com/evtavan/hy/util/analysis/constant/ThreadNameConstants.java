package com.evtavan.hy.util.analysis.constant;

/**
 * 线程名称
 */
public interface ThreadNameConstants {

    /**
     * 任务队列 - 线程名称
     */
    String THREAD_TASK_QUEUE = "TZAPP.TaskQueueThread";


    /**
     * 获取远程设置 - 线程名称
     */
    String THREAD_GET_SDK_REMOTE_CONFIG = "TZAPP.GetSDKRemoteConfigThread";
}
