/*
 * Holds the outcome of one payment as a code, a message and an attach JSON object. It starts as
 * CANCEL with a cancel message, and setResult replaces null input with empty values, so info and
 * attach are never null.
 */
package com.ixlelor.core;

import org.json.JSONObject;

/**
 * 支付结果
 */
public class PayResult {
    public static final int SUCCESS = 0;
    public static final int FAIL = -1;
    public static final int CANCEL = -2;
    //业务错误码
    private int code = CANCEL;
    //业务错误信息
    private String info = "取消";
    private JSONObject attach = new JSONObject();

    /**
     * @see com.ixlelor.core.PayRequest#getAttach()
     */
    public JSONObject getAttach() {
        return attach;
    }

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    /**
     * Replaces all three fields at once; a null info becomes "" and a null attach becomes an empty
     * JSONObject.
     */
    public void setResult(int code, String info, JSONObject attach) {
        this.code = code;
        if (info == null) {
            info = "";
        }
        this.info = info;
        if (attach == null) {
            attach = new JSONObject();
        }
        this.attach = attach;
    }

    @Override
    public String toString() {
        return "PayResult{" +
                "code=" + code +
                ", info='" + info + '\'' +
                ", attach=" + attach +
                '}';
    }
}
