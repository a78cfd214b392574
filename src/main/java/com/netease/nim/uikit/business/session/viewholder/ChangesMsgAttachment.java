/*
 * Turns the JSON text of a change message into fields. The constructor parses the text, and
 * parseData copies the top-level keys such as accid, msgId, msgType, addId, nickname and message.
 * getInnerBean converts the nested "msg" object into a class the caller picks. A parse that throws
 * clears content and leaves all fields null, so a null getContent marks bad input.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class ChangesMsgAttachment<T> implements MsgAttachment, Serializable {
    private String message;
    private String msgType;
    private String content; //原始 JSON 文本，解析失败时为 null
    private JSONObject msg;
    private String nickname;
    private String addId;
    private String msgId;
    private String accid;

    /**
     * content is set before parsing and nulled only in the catch. Parsing that yields null instead
     * of throwing keeps content while all other fields remain null.
     */
    public ChangesMsgAttachment(String content) {
        try {
            this.content = content;
            fromJson(JSON.parseObject(content));
        } catch (Exception e) {
            this.content = null;
        }
    }

    /**
     * Null is ignored, leaving the existing fields untouched.
     */
    public void fromJson(JSONObject jsonObject) {
        if (jsonObject != null) {
            parseData(jsonObject);
        }
    }

    @Override
    public String toJson(boolean send) {
        return null;
    }

    /**
     * Returns null for an absent msg or a failed conversion. For example, a msg of
     * {"addId":"7","msgType":"2"} with EvaluteData.class gives a bean whose getAddId returns "7".
     */
    public T getInnerBean(Class<T> clazz) {
        if (this.msg == null) {
            return null;
        }
        try {
            return JSON.toJavaObject(msg, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAccid() {
        return accid;
    }

    public String getAddId() {
        return addId;
    }

    public String getContent() {
        return content;
    }

    public String getMessage() {
        return message;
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

    /**
     * Uses the same seven keys as parseData, so a packed object parses back to equal fields.
     * content is not written.
     */
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("addId", addId);
        data.put("nickname", nickname);
        data.put("msg", msg);
        data.put("message", message);
        return data;
    }

    /**
     * Absent keys give null. getString turns a non-string value into its text, so "addId":42
     * becomes "42".
     */
    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        addId = data.getString("addId");
        msg = data.getJSONObject("msg");
        nickname = data.getString("nickname");
        message = data.getString("message");
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public void setMessage(String message) {
        this.message = message;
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
