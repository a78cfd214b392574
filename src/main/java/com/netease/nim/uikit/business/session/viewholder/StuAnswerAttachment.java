/*
 * Parses a JSON string into answer fields, but sends a different shape. toJson wraps the original
 * text as a string under "content", next to the fixed type "611", the parsed msg object and
 * classRoomFlag. For input {"msgType":"x","msg":{"a":1}} with flag f, the output holds msgType
 * "611", content as that whole text, msg {"a":1} and classRoomFlag f. packData instead rebuilds
 * the seven parsed keys as an object.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class StuAnswerAttachment<T> implements MsgAttachment, Serializable {
    private String accid;
    private String addId; // 回答 id
    private String nickname;// 昵称
    /**
     * Public and mutable; toJson writes whatever value it holds at call time.
     */
    public String classRoomFlag;
    private String message;
    private String msgId; // 该条消息 ID
    private String msgType;     //消息类型
    private String content; // 原始 JSON 内容
    private JSONObject msg; // 附带的数据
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

    public String getContent() {
        return content;
    }

    public StuAnswerAttachment(String content) {
        try {
            this.content = content;
            this.classRoomFlag = classRoomFlag;
            fromJson(JSON.parseObject(content));
        } catch (Exception e) {
        }
    }
    /**
     * A failure while parsing is swallowed and content is kept, so toJson still embeds the raw
     * text even when no field could be read.
     */
    public StuAnswerAttachment(String content, String classRoomFlag) {
        try {
            this.content = content;
            this.classRoomFlag = classRoomFlag;
            fromJson(JSON.parseObject(content));
        } catch (Exception e) {
        }
    }
    @Override
    public String toJson(boolean b) {
        return packDataForPlusOne("611",content,classRoomFlag);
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
     * The passed msgType and content replace the parsed ones; only msg comes from the object's
     * state. Returns a string, not a JSONObject.
     */
    public String packDataForPlusOne(String msgType, String content,String classRoomFlag) {
        JSONObject data = new JSONObject();
        data.put("msgType", msgType);
        data.put("content", content);
        data.put("msg", msg);
        data.put("classRoomFlag", classRoomFlag);
        return data.toJSONString();
    }
    public void fromJson(JSONObject data) {

        if (data != null) {
            parseData(data);
        }
    }

    /**
     * Absent keys set their fields to null. msg must be an object, and the rest are read as
     * strings.
     */
    protected void parseData(JSONObject data) {
        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        addId=data.getString("addId");
        nickname=data.getString("nickname");
        message = data.getString("message");
        msg = data.getJSONObject("msg");
    }




}
