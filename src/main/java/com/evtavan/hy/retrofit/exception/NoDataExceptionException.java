/*
 * Unchecked exception signalling that the server sent back no data payload. It carries a fixed
 * message and a generic cause.
 */
package com.evtavan.hy.retrofit.exception;

public class NoDataExceptionException extends RuntimeException {

    public NoDataExceptionException() {
        super("服务器没有返回对应的Data数据", new Throwable("Server error"));
    }
}
