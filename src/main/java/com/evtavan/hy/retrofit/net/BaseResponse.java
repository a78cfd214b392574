/*
 * Generic envelope that each API call deserializes into, with the endpoint's payload in data. The
 * message can come from either msg or message, and success is read from either status or code.
 */
package com.evtavan.hy.retrofit.net;

public class BaseResponse<T> {

    public String status;
    public String code;

    public String msg;
    public String message;

    public String traceId;

    public T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public String getMsg() {
        // msg wins when it is set; otherwise message is returned, and the result is null when
        // neither is set.
        return msg == null ? message : msg;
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

    public boolean isSuccess() {
        // Either field equal to "0" counts as success. With status "1" and code "0" the result is
        // true, and with both fields null it is false.
        return "0".equals(status)||"0".equals(code);
    }
}
