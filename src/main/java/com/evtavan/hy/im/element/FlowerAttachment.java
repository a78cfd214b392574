/*
 * Represents the "100" message dispatched by CustomAttachParserNew. The constructor reads the full
 * received body and copies its top-level account, id, nickname and classroom flag and role fields.
 * Parse errors are swallowed, so a malformed body gives an attachment with null fields but a valid
 * type.
 */
package com.evtavan.hy.im.element;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

/**
 * Declares its own msgType, hiding the base field: getType still returns "100", while getMsgType
 * returns the value read from the body.
 */
public class FlowerAttachment extends MyCustomAttachment implements Serializable {
    private String msgType;
    private String msgId;
    private String accid;
    private String nickname;

    public FlowerAttachment(String msg) {
        super("100");
        // Null or empty text skips parsing; any exception from parseObject or parseData is caught
        // and leaves the fields as they were.
        if (!TextUtils.isEmpty(msg)) {
            try {
                fromJson(JSON.parseObject(msg));
            } catch (Exception e) {
            }
        }
    }

    /**
     * Adds nothing to the base behavior, which skips a null object and otherwise calls parseData.
     */
    @Override
    public void fromJson(JSONObject data) {
        super.fromJson(data);

    }

    public String getAccid() {
        return accid;
    }

    public String getClassRoomFlag() {
        return classRoomFlag;
    }

    public String getClassRoomRole() {
        return classRoomRole;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        data.put("classRoomFlag", classRoomFlag);
        data.put("classRoomRole", classRoomRole);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        nickname = data.getString("nickname");
        // classRoomFlag and classRoomRole are the public fields declared in the base class, so
        // code holding the base type sees these values.
        classRoomFlag = data.getString("classRoomFlag");
        classRoomRole = data.getString("classRoomRole");
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setClassRoomFlag(String classRoomFlag) {
        this.classRoomFlag = classRoomFlag;
    }

    public void setClassRoomRole(String classRoomRole) {
        this.classRoomRole = classRoomRole;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
