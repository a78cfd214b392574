/*
 * Holds an announcement message tagged "107". It carries sender fields (accid, nickname), msgId,
 * msgType, text and url, plus the classRoomFlag and classRoomRole fields it inherits. The String
 * constructor parses raw JSON and hands it to fromJson. packData and parseData use the same eight
 * keys, so values written by one are read back by the other.
 */
package com.evtavan.hy.im.element;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AnnouncementAttachment extends MyCustomAttachment implements Serializable  {
    private String accid;
    private String msgId;
    private String msgType;
    private String nickname;
    private String text;
    private String url;

    public String getAccid() {
        return accid;
    }
    /**
     * classRoomFlag and classRoomRole are not declared here; these accessors read and write the
     * inherited fields.
     */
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
    public String getText() {
        return text;
    }
    public String getUrl() {
        return url;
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
    public void setText(String text) {
        this.text = text;
    }


    public AnnouncementAttachment() {
        super("107");
    }

    public AnnouncementAttachment(String data) {
        super("107");
        // Null or empty data skips parsing and leaves every field null.
        if (!TextUtils.isEmpty(data)) {
            // Any failure in parsing or in fromJson is swallowed, so a malformed string yields an
            // attachment whose fields are null or only partly set.
            try {
                JSONObject json = JSON.parseObject(data);
                fromJson(json);
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected JSONObject packData() {
        // A null field still puts its key, with a null value.
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        data.put("text", text);
        data.put("url", url);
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
        text = data.getString("text");
        url = data.getString("url");
        classRoomFlag = data.getString("classRoomFlag");
        classRoomRole = data.getString("classRoomRole");
    }
}
