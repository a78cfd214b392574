/*
 * Distinct integer keys, 1 through 7, one for each editable user profile field from nickname to
 * alias.
 */
package com.evtavan.hy.im.constant;

public class UserConstant {

    //修改个人信息key
    public static final int KEY_NICKNAME = 1;
    public static final int KEY_GENDER = 2;
    public static final int KEY_BIRTH = 3;
    public static final int KEY_PHONE = 4;
    public static final int KEY_EMAIL = 5;
    public static final int KEY_SIGNATURE = 6;
    public static final int KEY_ALIAS = 7;
}
