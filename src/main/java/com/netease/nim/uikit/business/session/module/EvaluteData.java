/*
 * Serializable holder for two strings, an id and a message type, so it can be put into an Intent
 * or Bundle and filled through setters or JSON mapping.
 */
package com.netease.nim.uikit.business.session.module;

import java.io.Serializable;

public class EvaluteData implements Serializable{
    private String addId;
    private String msgType;

    public String getAddId() {
        return addId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
