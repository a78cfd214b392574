/*
 * Turns a JSON string into a message attachment. The constructor stores the raw text, parses it
 * with fastjson and passes the object to fromJson, which copies seven keys into fields through
 * parseData. The nested "msg" object stays a JSONObject until getInnerBean maps it to a type the
 * caller chooses. packData writes the same seven fields back under the same key names, so parsing
 * then packing keeps those keys and drops any others.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

//自定义重要消息  不进行存储
public class MvpSetTopMsgAttachment<T> implements MsgAttachment, Serializable {

    private String accid; //被管理员设置至首页精选回答 accid
    private String addId; // 回答 id
    private String nickname;//被管理员设置至首页精选回答 昵称
    private String message; // 已被管理员设置至首页精选回答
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

    /**
     * If parsing or reading a field throws, content is set back to null, so a null getContent
     * marks input that failed. Fields assigned before the failure keep their values.
     */
    public MvpSetTopMsgAttachment(String content) {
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

    /**
     * Builds a new JSONObject on each call, but the msg entry is the same instance as the field,
     * so editing one edits the other.
     */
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

    public void fromJson(JSONObject data) {

        if (data != null) {
            parseData(data);
        }
    }

    /**
     * Each key overwrites its field, and a key missing from data leaves that field null.
     */
    protected void parseData(JSONObject data) {

        accid = data.getString("accid");
        msgId = data.getString("msgId");
        msgType = data.getString("msgType");
        addId=data.getString("addId");
        msg = data.getJSONObject("msg");
        nickname=data.getString("nickname");
        message = data.getString("message");

    }

    /**
     * Returns null both when msg is absent and when fastjson cannot convert it, so callers cannot
     * tell the two cases apart.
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
