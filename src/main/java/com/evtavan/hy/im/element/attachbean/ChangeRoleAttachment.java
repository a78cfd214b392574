/*
 * Holds a five-key NetEase IM MsgAttachment whose msg value is kept as plain text, with no typed
 * conversion of it. The constructor stores the raw JSON in content, parses it with fastjson and
 * copies accid, msgId, msgType, msg and nickname through fromJson and parseData. toJson repacks
 * the same five keys through packData and CustomAttachParserNew.packData. content can be read and
 * replaced, but it never enters the packed output.
 */
package com.evtavan.hy.im.element.attachbean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.im.element.CustomAttachParserNew;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class ChangeRoleAttachment<T> implements MsgAttachment, Serializable {
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public String getAccid() {
        return accid;
    }

    public String getContent() {
        return content;
    }

    public String getMsg() {
        return msg;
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


    public String toJson(boolean send) {
        return CustomAttachParserNew.packData(packData());
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        data.put("msg",msg);
        return data;
    }

    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        // Read with getString, so a nested object under msg arrives as its JSON text, and packData
        // later writes it back as a string value rather than an object.
        msg = data.getString("msg");
        nickname = data.getString("nickname");
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    /**
     * Replaces only the stored raw text; packData ignores content, so toJson output is unchanged
     * by this call.
     */
    public void setContent(String content) {
        this.content = content;
    }

    public void setMsg(String msg) {
        this.msg = msg;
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

    private String content;
    private String accid;
    private String nickname;
    private String msgId;
    private String msgType;
    private String msg;

    /**
     * On a parse or read failure content becomes null, while fields read before the failure keep
     * their values.
     */
    public ChangeRoleAttachment(String json) {
        try {
            this.content = json;
            JSONObject obj = JSON.parseObject(this.content);
            this.fromJson(obj);
        } catch (Exception e) {
            this.content = null;
        }

    }
}
