/*
 * Carries a short user summary (uid, avatar, nickname and two flags) as a serializable record with
 * plain accessors.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class UserSimple implements Serializable {

    private String uid;
    private String headImg;
    private String nickname;
    /**
     * Both flags default to false when unset.
     */
    private boolean newRegister;
    private boolean needBindPhone;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * Named getNewRegister rather than isNewRegister, unlike isNeedBindPhone, but it still returns
     * the stored boolean unchanged.
     */
    public boolean getNewRegister() {
        return newRegister;
    }

    public void setNewRegister(boolean newRegister) {
        this.newRegister = newRegister;
    }

    public boolean isNeedBindPhone() {
        return needBindPhone;
    }

    public void setNeedBindPhone(boolean needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
