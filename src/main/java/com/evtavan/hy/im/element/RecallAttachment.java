/*
 * Describes a message tagged "recallMessage". The sender accid, message id and type, a student id
 * and a separate messageId travel in the payload that packData builds and parseData reads. A text
 * value is kept only on the object itself. Setters fill the fields before sending, and getters
 * expose them after parsing.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class RecallAttachment extends MyCustomAttachment implements Serializable {


    private String accid;
    private String msgType;
    private String msgId;
    /**
     * Set by the one-argument constructor or by setText, but neither packData nor parseData
     * touches it, so it does not survive a round trip.
     */
    private String text;
    private String studentId;
    /**
     * Stored under its own key, apart from msgId, and nothing here copies one into the other.
     */
    private String messageId;

    public RecallAttachment(String text) {
        super("recallMessage");
        this.text = text;
    }

    public RecallAttachment(){
        super("recallMessage");
    }

    public String getAccid() {
        return accid;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getText() {
        return text;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getMessageId() {
        return messageId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("studentId", studentId);
        data.put("messageId", messageId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");
        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        this.studentId = data.getString("studentId");
        // Any missing key leaves its field null, while text keeps whatever the constructor gave
        // it.
        this.messageId = data.getString("messageId");
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
