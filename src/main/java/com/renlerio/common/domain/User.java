/*
 * Holds a signed-in account's details as a serializable record with getters and setters and no
 * logic between fields.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class User implements Serializable {
    private String account;
    private String nickname;
    private String gmtCreate;
    /**
     * vipcount and loginType are Integer, not int, so they read as null until set. Unboxing either
     * into an int while it is null throws a NullPointerException.
     */
    private Integer vipcount;
    private String phone;
    private Integer loginType;//1:第三方登录用户  0：手机帐号登录
    /**
     * Starts false. The field is named isCheck, but its accessors are isCheck() and setCheck(),
     * following the boolean getter convention.
     */
    private boolean isCheck = false;



    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public Integer getVipcount() {
        return vipcount;
    }

    public void setVipcount(Integer vipcount) {
        this.vipcount = vipcount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Integer getLoginType() {
        return loginType;
    }

    public void setLoginType(Integer loginType) {
        this.loginType = loginType;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
