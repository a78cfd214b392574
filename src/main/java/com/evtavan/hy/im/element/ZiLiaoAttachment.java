/*
 * Carries a sender accid, nickname, message id and type, a text value and two classroom strings
 * under the tag "109". The constructor parses a JSON string and passes the result to fromJson.
 * packData writes all seven fields to a fastjson object, and parseData reads them back by key and
 * then logs some of them through LogUtil.
 */
package com.evtavan.hy.im.element;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.evtavan.hy.customview.FloatWindow.LogUtil;

import java.io.Serializable;

public class ZiLiaoAttachment extends MyCustomAttachment implements Serializable {
    private String msgId;

    private String msgType;
    private String accid;
    private String nickname;
    private String text;
    private String classRoomFlag;
    private String classRoomRole;

    public ZiLiaoAttachment(String json) {
        super("109");
        // Null or empty input skips parsing, so every field stays null.
        if (!TextUtils.isEmpty(json)){
            try {
                // Errors from parsing and from applying the object are both caught and dropped, so
                // malformed input leaves the fields unset or only partly set.
                fromJson(JSON.parseObject(json));
            } catch (Exception e) {}
        }
    }

    /**
     * Adds nothing to the superclass method and only delegates to it.
     */
    @Override
    public void fromJson(JSONObject jsonObject) {
        super.fromJson(jsonObject);

    }

    public String getMsgId() {
        return msgId;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getAccid() {
        return accid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getText() {
        return text;
    }

    public String getClassRoomFlag() {
        return classRoomFlag;
    }

    public String getClassRoomRole() {
        return classRoomRole;
    }


    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("msgId", msgId);
        data.put("msgType", msgType);
        data.put("text", text);
        data.put("nickname", nickname);
        data.put("classRoomFlag", classRoomFlag);
        data.put("classRoomRole", classRoomRole);
        return data;
    }

    @Override
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");
        this.msgId = data.getString("msgId");
        this.msgType = data.getString("msgType");
        this.text = data.getString("text");
        this.nickname = data.getString("nickname");
        this.classRoomFlag = data.getString("classRoomFlag");
        this.classRoomRole = data.getString("classRoomRole");

        // Runs after all seven fields are assigned, so it shows the parsed text, nickname and
        // type; accid and the two classroom fields are not logged.
        LogUtil.d("### ZiLiaoAttachment text =" +  text +" nickname ="+ nickname + "   msgType =" +msgType);

    }


    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setClassRoomFlag(String classRoomFlag) {
        this.classRoomFlag = classRoomFlag;
    }

    public void setClassRoomRole(String classRoomRole) {
        this.classRoomRole = classRoomRole;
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

    public void setText(String text) {
        this.text = text;
    }
}
