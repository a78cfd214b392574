package com.evtavan.hy.customview;

/**
 * Page states, each tagged with the cause it reports.
 */
public enum LoadEnum {

        NET,// 网络异常
        DATA,// 数据错误
        SYSTEM,// 系统异常
        LOADING,// 页面加载
        LOGIN;// 没有登录

}
