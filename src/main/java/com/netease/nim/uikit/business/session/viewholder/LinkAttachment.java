/*
 * Wraps a chat message attachment of five keys, with a nested "msg" object kept as a JSONObject.
 * The constructor keeps the raw text and loads the fields through fromJson and parseData.
 * getInnerBean converts "msg" into a caller-chosen class. packData writes the same five keys back
 * into a new JSONObject.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class LinkAttachment<T> implements MsgAttachment, Serializable {
    /**
     * Raw text from the constructor; null if parsing or field reading threw.
     */
    private String content;

    private String accid;
    private String msgId;
    private String msgType;
    private String nickname;
    private JSONObject msg;



    /**
     * A null parse result skips parseData and leaves every field null. An exception while reading
     * "msg" clears content but keeps accid, msgId and msgType, which were already assigned.
     */
    public LinkAttachment(String content) {

        try {
            this.content = content;
            JSONObject data = JSON.parseObject(content);
            fromJson(data);
        } catch (Exception e) {
            this.content = null;
        }
    }

    public void fromJson(JSONObject data) {
        if(data != null) {
            parseData(data);
        }
    }

    public String getAccid() {
        return accid;
    }


    public String getContent() {
        return content;
    }

    /**
     * Yields null for an absent "msg" and for a failed conversion to t alike, so a null result
     * does not show which case happened.
     */
    public T getInnerBean(Class<T> t) {

        if (msg == null) {
            return null;
        }
        try {
            return JSON.toJavaObject(msg, t);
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
    public String toJson(boolean b) {
        return null;
    }

    /**
     * Mirrors the keys read by parseData, so a parsed attachment repacks to the same five names,
     * with null for any field never set.
     */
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
     * Absent keys produce null fields rather than errors; only "msg" is read as an object.
     */
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");

        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");

        this.msg = data.getJSONObject("msg");
        this.nickname = data.getString("nickname");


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
