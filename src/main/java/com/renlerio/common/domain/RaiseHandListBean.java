package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * One raise-hand entry of a live room: account, state and nickname.
 */
public class RaiseHandListBean implements Serializable {
    private String accid;
    private String status;
    private String nickname;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
