package com.veldevia.proxy.yjyz.exception;

public class YJYZException extends Exception {
    private final YJYZErr err;

    public YJYZException(YJYZErr err) {
        super(err.getMessage());
        this.err = err;
    }

    public YJYZException(YJYZErr err, Throwable cause) {
        super(err.getMessage(), cause);
        this.err = err;
    }

    public YJYZException(Throwable cause) {
        super(cause == null ? YJYZErr.C_UNKNOWN.getMessage() : cause.getMessage(), cause);
        this.err = YJYZErr.C_UNKNOWN;
    }

    public int getCode() {
        return err.getCode();
    }

    public YJYZErr getErr() {
        return err;
    }
}
