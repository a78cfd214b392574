/*
 * Represents a "classOver" message naming a class and whether the receiver leaves the room.
 * packData and parseData mirror each other over msgId, msgType, classId and outRoom, and the base
 * class wraps the result when sending.
 */
package com.evtavan.hy.im.element;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * The private msgType hides the base field: getType returns "classOver", while getMsgType returns
 * the value read from data.
 */
public class EndClassAttachment  extends MyCustomAttachment implements Serializable {
    private String msgType;
    private String classId;
    private String msgId;
    private boolean outRoom;

    public EndClassAttachment() {
        super("classOver");
    }

    /**
     * The argument is ignored; construction only sets the base type.
     */
    public EndClassAttachment(String msg) {
        this();
    }

    public String getClassId() {
        return classId;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public boolean isOutRoom() {
        return outRoom;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("classId", classId);
        data.put("outRoom", outRoom);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        msgId=data.getString("msgId");
        msgType=data.getString("msgType");
        classId=data.getString("classId");
        // Tests the whole serialized text, not just the keys, so the word appearing anywhere
        // counts. For {"msgId":"1","classId":"9"} the check fails and outRoom becomes false.
        if (data.toString().contains("outRoom")){
            outRoom=data.getBoolean("outRoom");
        }else {
            outRoom=false;
        }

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

    public void setOutRoom(boolean outRoom) {
        this.outRoom = outRoom;
    }
}
