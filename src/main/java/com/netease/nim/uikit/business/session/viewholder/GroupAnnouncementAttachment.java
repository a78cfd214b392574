/*
 * Wraps a group chat attachment parsed from a JSON string into seven fields, including a free-text
 * "message" and a nested "msg" object. The constructor keeps the raw text and loads the fields
 * through fromJson and parseData. getInnerBean converts "msg" into any class the caller names.
 * packData rebuilds a JSONObject with the same seven keys. Setters adjust every field except
 * content, which only the constructor assigns.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class GroupAnnouncementAttachment<T>  implements MsgAttachment, Serializable {
    /**
     * Raw constructor input, or null if parsing or field reading threw.
     */
    private String content;

    private String accid;
    private String msgId;
    private String msgType;
    private String addId;
    private String nickname;
    private String message;
    private JSONObject msg;



    /**
     * When parseObject returns null, parseData is skipped and every field stays null. If parseData
     * throws at "msg", content is cleared, yet the four fields assigned before it keep their
     * parsed values.
     */
    public GroupAnnouncementAttachment(String content) {

        try {
            this.content = content;
            JSONObject data = JSON.parseObject(content);
            fromJson(data);
        } catch (Exception e) {
            this.content = null;
        }
    }

    /**
     * Ignores null, leaving the current field values untouched.
     */
    public void fromJson(JSONObject data) {
        if(data != null) {
            parseData(data);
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

    /**
     * Null covers two cases, "msg" absent and conversion to t failing, and the caller cannot tell
     * them apart from the result.
     */
    public T getInnerBean(Class<T> t) {

        if (msg == null) {
            return null;
        }
        try {
            return JSON.toJavaObject(msg, t);
        }catch (Exception e) {
            return null;
        }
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


    @Override
    public String toJson(boolean b) {
        return null;
    }

    /**
     * Writes the same seven keys parseData reads, so a parsed attachment repacks to an identical
     * key set, with null for anything unset.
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
     * A missing key gives a null field; "msg" is read as an object and "message" as a plain
     * string, so the two are independent.
     */
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");

        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        this.addId = data.getString("addId");
        this.msg = data.getJSONObject("msg");
        this.nickname = data.getString("nickname");
        this.message = data.getString("message");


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
