/*
 * Holds a "normalText" chat message: content, msgType and the inherited classRoomFlag and
 * classRoomRole. toJson sends only msgType and content in a flat object, while packData and
 * parseData handle all four keys. The String constructor parses raw JSON into the fields through
 * fromJson.
 */
package com.evtavan.hy.im.element;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class ChatTextAttachment extends MyCustomAttachment implements Serializable  {

    private String content;
    private String msgType;

    public String getClassRoomFlag() {
        return classRoomFlag;
    }

    public String getClassRoomRole() {
        return classRoomRole;
    }

    public String getContent() {
        return content;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setClassRoomFlag(String classRoomFlag) {
        this.classRoomFlag = classRoomFlag;
    }

    public void setClassRoomRole(String classRoomRole) {
        this.classRoomRole = classRoomRole;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }


    public ChatTextAttachment() {
        super("normalText");
    }

    public ChatTextAttachment(String data) {
        super("normalText");
        // Null or empty data leaves all fields null, and a parse failure is swallowed, with the
        // same result.
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = JSON.parseObject(data);
                fromJson(json);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public String toJson(boolean send) {
        // classRoomFlag and classRoomRole are left out of this output. CustomAttachParser sends
        // "normalText" to a new ChatTextAttachment and calls fromJson on the whole object.
        return CustomAttachParser.packData("normalText",content);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        data.put("msgType", msgType);
        data.put("classRoomFlag", classRoomFlag);
        data.put("classRoomRole", classRoomRole);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        content = data.getString("content");
        msgType = data.getString("msgType");
        classRoomFlag = data.getString("classRoomFlag");
        classRoomRole = data.getString("classRoomRole");
    }
}
