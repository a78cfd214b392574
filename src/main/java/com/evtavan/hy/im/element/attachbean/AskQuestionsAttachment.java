/*
 * Carries a posed question as a NetEase IM MsgAttachment. The constructor stores the raw text,
 * parses it with fastjson and passes it through fromJson to parseData, which copies four string
 * keys and keeps msg as a nested JSONObject. getInnerBean converts that nested object into a
 * caller-chosen bean class, and toJson repacks all five keys through packData and
 * CustomAttachParserNew.packData.
 */
package com.evtavan.hy.im.element.attachbean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.im.element.CustomAttachParserNew;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

/**
 * 问题属性
 */
public class AskQuestionsAttachment<T> implements MsgAttachment, Serializable {
    /**
     * Raw constructor input, or null once parsing has thrown; packData does not include it.
     */
    private String content;
    private String nickname;

    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    public String getAccid() {
        return accid;
    }

    /**
     * Converts the nested msg with JSON.toJavaObject. A null result means either msg was absent or
     * conversion threw, and the two cannot be told apart; for example msg {"questionId":"q1"} with
     * AskBean as tClass yields a bean whose getQuestionId returns q1.
     */
    public T getInnerBean(Class<T> tClass) {
        if (this.msg == null) {
            return null;
        } else {
            try {
                return JSON.toJavaObject(this.msg, tClass);
            } catch (Exception e) {
                return null;
            }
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
        // Kept as a JSONObject rather than text, so packData writes it back as a nested object; an
        // absent key leaves msg null.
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

    private String accid;
    private String msgId;
    private String msgType;
    private JSONObject msg;

    /**
     * When parsing yields null, fromJson does nothing and every field stays null; exceptions are
     * caught, so construction always completes.
     */
    public AskQuestionsAttachment(String json) {
        try {
            this.content = json;
            JSONObject obj = JSON.parseObject(this.content);
            this.fromJson(obj);
        } catch (Exception e) {
            this.content = null;
        }

    }
}
