/*
 * Envelope that every response class here extends: msg, status, traceId and userIdentity are
 * Strings with plain accessors, and most subclasses add their own data field beside them.
 */
package com.evtavan.hy.api.response;

import java.io.Serializable;

public class BaseResponse implements Serializable {

    private String userIdentity;
    private String traceId;
    private String msg;
    /**
     * status is text, so it is compared as a String rather than as a number.
     */
    private String status;

    public String getMsg() {
        return msg;
    }

    public String getStatus() {
        return status;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getUserIdentity() {
        return userIdentity;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setUserIdentity(String userIdentity) {
        this.userIdentity = userIdentity;
    }


}
