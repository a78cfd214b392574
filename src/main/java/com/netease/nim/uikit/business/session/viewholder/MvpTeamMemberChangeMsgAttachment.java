/*
 * Holds a message attachment parsed from a JSON string. The constructor keeps the text and runs
 * fastjson's result through fromJson and parseData, which fill accid, msgId, msgType, addId,
 * nickname, message and the nested msg object. getInnerBean later maps msg to a bean type the
 * caller picks. packData mirrors parseData key for key.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class MvpTeamMemberChangeMsgAttachment<T> implements MsgAttachment, Serializable {

    private String accid; //accid
    private String addId; // 回答 id
    private String nickname;// 昵称
    private String message; // 提示文案
    private String msgId; // 该条消息 ID
    private String msgType;     //消息类型
    private JSONObject msg;
    private String content;

    public String getAccid() {
        return accid;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public String getAddId() {
        return addId;
    }

    public void setAddId(String addId) {
        this.addId = addId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    /**
     * A failure anywhere in parsing sets content to null. Fields set before the failure remain, so
     * check getContent before relying on the rest.
     */
    public MvpTeamMemberChangeMsgAttachment(String content) {
        try {
            this.content = content;
            fromJson(JSON.parseObject(content));
        } catch (Exception e) {
            this.content = null;
        }
    }

    @Override
    public String toJson(boolean b) {
        return null;
    }

    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("addId",addId);
        data.put("nickname",nickname);
        data.put("msg", msg);
        data.put("message",message);
        return data;
    }

    /**
     * Null data leaves every field as it was. Non-null data replaces all seven fields, and absent
     * keys become null.
     */
    public void fromJson(JSONObject data) {

        if (data != null) {
            parseData(data);
        }
    }

    protected void parseData(JSONObject data) {

        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        addId=data.getString("addId");
        // msg must be a JSON object. The other keys are read as strings, so a numeric value such
        // as 42 is stored as "42".
        msg = data.getJSONObject("msg");
        nickname=data.getString("nickname");
        message = data.getString("message");

    }

    /**
     * Conversion errors are swallowed and yield null, the same result as when msg is missing.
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


    public String getContent() {
        return content;
    }




}
