/*
 * Holds icon, name and money text with no accessors, so only this class can use them.
 */
package com.evtavan.hy.domain;

public class DanMuData {
    private String icon;
    private String name ;
    private String money;
}
