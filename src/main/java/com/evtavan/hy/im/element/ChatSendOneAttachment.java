/*
 * Represents a "followOne" message that carries a fixed content of "1" and a classroom flag kept
 * in an inherited field.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ChatSendOneAttachment extends MyCustomAttachment implements Serializable  {

    /**
     * Defaults to "1"; parseData may replace it, and a missing key sets it to null.
     */
    private String content="1";
    private String msgType;

    public String getClassRoomRole() {
        return classRoomRole;
    }
    public String getMsgType() {
        return msgType;
    }

    public void setClassRoomRole(String classRoomRole) {
        this.classRoomRole = classRoomRole;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public ChatSendOneAttachment(String classRoomFlag) {
        super("followOne");
        this.classRoomFlag = classRoomFlag;
    }

    /**
     * Writes the flat object that CustomAttachParser reads in its followOne case, where
     * classRoomFlag is taken from the top level. The content and msgType fields are not consulted,
     * so "1" is always sent.
     */
    @Override
    public String toJson(boolean send) {
        return CustomAttachParser.packDataForPlusOne("followOne","1",classRoomFlag);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("msgType", msgType);
        data.put("classRoomFlag", classRoomFlag);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        msgType = data.getString("msgType");
        classRoomFlag = data.getString("classRoomFlag");
    }
}
