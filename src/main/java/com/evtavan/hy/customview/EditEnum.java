/*
 * Six plain enum constants with no fields, constructors or methods.
 */
package com.evtavan.hy.customview;

public enum EditEnum {
    ACCOUNT,PASSWORD,PHONE,ACCOUNT_PASSWORD,SMS_CODE,OTHER
}
