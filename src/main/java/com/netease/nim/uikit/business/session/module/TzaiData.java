/*
 * Serializable holder for the fields of one message payload: a classroom flag and role, content, a
 * face id, a message type, a title and a URL. All seven fields are Strings with plain getters and
 * setters and no checks, so nulls and any text pass through unchanged. Being Serializable, an
 * instance can be put into an Intent or Bundle.
 */
package com.netease.nim.uikit.business.session.module;

import java.io.Serializable;

public class TzaiData implements Serializable{
    private String classRoomFlag;
    private String classRoomRole;
    private String content;
    private String faceId;
    private String msgType;
    private String title;
    private String url;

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

    public String getMsgType() {
        return msgType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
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

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
