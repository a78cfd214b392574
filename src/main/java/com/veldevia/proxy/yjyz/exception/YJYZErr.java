package com.veldevia.proxy.yjyz.exception;

public enum YJYZErr {
    C_UNKNOWN(990001, "未知错误"),
    C_NOT_SUPPORTED(990202, "当前环境不支持一键登录"),
    C_UNSUPPORTED_OPERATOR(990606, "当前运营商不支持一键登录"),
    C_TIMEOUT(990601, "请求超时"),
    C_CANCELLED(1108, "用户取消");

    private final int code;
    private final String message;

    YJYZErr(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The error with this code; C_UNKNOWN for an unknown code. */
    public static YJYZErr valueOf(int code) {
        for (YJYZErr err : values()) {
            if (err.code == code) {
                return err;
            }
        }
        return C_UNKNOWN;
    }
}
