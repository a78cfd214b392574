/*
 * Wraps a chat message attachment holding eight keys, among them a nested "msg" object and two
 * classroom strings. The constructor keeps the raw text and loads the fields through fromJson and
 * parseData. getInnerBean converts "msg" into a caller-chosen class. toJson serializes the fields
 * back by building a map with packData() and rendering it with the String overload.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import java.io.Serializable;

public class GetTzaiAttachment<T> implements MsgAttachment, Serializable {
    /**
     * Set by the constructor or setContent, but packData never writes it, so toJson output does
     * not include this raw text.
     */
    private String content;

    private String accid;
    private String faceId;
    private String url;
    private String msgType;
    private String title;
    private JSONObject msg;
    private String classRoomFlag;
    private String classRoomRole;


    /**
     * A null parse result leaves every field null. An exception inside parseData clears content,
     * while accid, faceId and msgType, which are read before "msg", keep their values.
     */
    public GetTzaiAttachment(String content) {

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

    public String getClassRoomFlag() {
        return classRoomFlag;
    }

    public String getClassRoomRole() {
        return classRoomRole;
    }

    public String getContent() {
        return content;
    }

    public String getFaceId() {
        return faceId;
    }

    /**
     * Null means either that "msg" was absent or that converting it to t threw; the two are not
     * distinguished.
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

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }


    /**
     * Round trip example: input {"msgType":"2","title":"a"} leaves six fields null, and with
     * fastjson's default settings those nulls are omitted, so the output again carries only
     * msgType and title.
     */
    @Override
    public String toJson(boolean b) {
        return packData(packData());
    }

    /**
     * Writes the same eight keys parseData reads, so values changed through setters appear in the
     * next toJson call.
     */
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("accid", accid);
        data.put("faceId", faceId);
        data.put("url", url);
        data.put("msgType", msgType);
        data.put("title", title);
        data.put("msg", msg);
        data.put("classRoomFlag", classRoomFlag);
        data.put("classRoomRole", classRoomRole);

        return data;
    }

    /**
     * A missing key gives a null field; only "msg" is read as an object, and the other seven keys
     * are read as strings.
     */
    protected void parseData(JSONObject data) {
        this.accid = data.getString("accid");

        this.faceId = data.getString("faceId");
        this.msgType = data.getString("msgType");
        this.msg = data.getJSONObject("msg");
        this.title = data.getString("title");
        this.url = data.getString("url");
        this.classRoomFlag = data.getString("classRoomFlag");
        this.classRoomRole = data.getString("classRoomRole");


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

    public void setContent(String content) {
        this.content = content;
    }

    public void setFaceId(String faceId) {
        this.faceId = faceId;
    }

    public void setMsg(JSONObject msg) {
        this.msg = msg;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String packData(JSONObject data) {
        return data.toJSONString();
    }
}
