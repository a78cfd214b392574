/*
 * Wraps a custom chat message attachment whose JSON content carries accid, msgId, msgType,
 * nickname and a nested msg object. The constructor parses the given text and passes the result to
 * fromJson, which fills the fields through parseData. toJson builds the same five keys with
 * packData and hands them to CustomAttachParserNew.packData. getInnerBean turns the nested msg
 * object into a class the caller chooses. Subclasses can override packData and parseData together
 * to change the key set.
 */
package com.evtavan.hy.im.element.attachbean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.im.element.CustomAttachParserNew;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class SendQuanAttachment<T> implements MsgAttachment, Serializable {
    private String accid;
    private String msgId;
    private String msgType;
    private String nickname;
    private JSONObject msg;

    private String content;

    /**
     * If parsing throws, content is reset to null and the fields keep whatever parseData had set
     * before the failure. If the text parses to null, fromJson skips parseData and every field
     * stays null.
     */
    public SendQuanAttachment(String content) {
        try {
            this.content = content;
            JSONObject object = JSON.parseObject(content);
            fromJson(object);
        } catch (Exception e) {
            this.content = null;
        }
    }

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public String getAccid() {
        return accid;
    }

    /**
     * Returns null both when msg is absent and when conversion to clazz throws, so callers cannot
     * tell the two cases apart.
     */
    public T getInnerBean(Class<T> clazz) {
        if (msg == null) {
            return null;
        }
        try {
            return JSON.toJavaObject(msg, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public JSONObject getMsg() {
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

    @Override
    public String toJson(boolean send) {
        return CustomAttachParserNew.packData(packData());
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname", nickname);
        data.put("msg", msg);
        return data;
    }

    /**
     * A key missing from data leaves its field null, because each getter returns null for an
     * absent key.
     */
    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        msg = data.getJSONObject("msg");
        nickname = data.getString("nickname");
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setMsg(JSONObject msg) {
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
}
