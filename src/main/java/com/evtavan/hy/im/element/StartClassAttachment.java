/*
 * Carries a class id with a message id and type under the tag "classStart". Setters fill the
 * fields before packData writes the three keys. parseData reads them back and leaves null for any
 * key that is missing.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class StartClassAttachment extends MyCustomAttachment implements Serializable {
    private String msgType;
    private String msgId;
    private String classId;

    public StartClassAttachment(){
        // Every instance passes the same fixed tag to MyCustomAttachment, and no constructor
        // changes it.
        super("classStart");
    }

    public String getMsgType() {
        return msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getClassId() {
        return classId;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("classId", classId);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        this.classId = data.getString("classId");
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Its argument is unused, so the fields start null just as with the no-argument constructor.
     */
    public StartClassAttachment(String text) {
        this();
    }
}
