/*
 * Parses a JSON string into five fields (accid, msgId, msgType, nickname and the nested msg
 * object) and can write them back. toJson serialises packData, which uses the same keys that
 * parseData reads. getInnerBean maps msg to a bean type the caller chooses.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class NewCustomAttachment<T> implements MsgAttachment, Serializable {

    private String accid;
    private String msgId;
    private String msgType;
    private String content;

    private String nickname;

    private JSONObject msg;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }


    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setMsg(JSONObject msg) {
        this.msg = msg;
    }

    public JSONObject getMsg() {
        return msg;
    }
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * On a parse or read failure, content becomes null. Fields set before the failure stay.
     */
    public NewCustomAttachment(String content) {
        try {
            this.content = content;
            fromJson(JSON.parseObject(content));
        } catch (Exception e) {
            this.content = null;
        }
    }

    @Override
    public String toJson(boolean b) {
        // Output holds only the five known keys, so extra keys from the input are lost. fastjson's
        // default serialisation also leaves out keys whose value is null.
        return packData().toString();
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("nickname",nickname);
        data.put("msg", msg);
        return data;
    }

    public void fromJson(JSONObject data) {

        if (data != null) {
            parseData(data);
        }
    }

    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        msg = data.getJSONObject("msg");
        nickname = data.getString("nickname");
    }

    /**
     * Returns null when msg is absent or cannot be converted to clazz.
     */
    public T getInnerBean(Class<T> clazz) {
        if (msg != null) {
            try {
                return JSON.toJavaObject(msg, clazz);
            } catch (Exception e) {
            }
        }
        return null;
    }
}
