/*
 * Holds one shared string key constant, KEY_USERINFO_GUIDE.
 */
package com.evtavan.hy.util;

public class ConstantUtil {
    public static final String KEY_USERINFO_GUIDE = "key_userinfo_guide";
}
