/*
 * Four outcome labels with no fields or behaviour.
 */
package com.evtavan.hy.api.common;

public enum HttpEnum {
    ERROR,
    FAILD,
    EXCEPTION,
    OK;

}
