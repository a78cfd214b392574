/*
 * Serializable base for response beans, holding four string fields shared by its subclasses: msg,
 * status, traceId and userIdentity. Subclasses such as ActivityCourseInfoResponse add a typed data
 * payload.
 */
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

public class BaseBeanResponse implements Serializable {

    private String msg;
    /**
     * status is stored as text, so checks against it compare strings, not numbers.
     */
    private String status;
    private String traceId;
    private String userIdentity;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTraceId() {
        return traceId;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }
}
