package com.evtavan.hy.greenDao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Unique;

@Entity
public class PullMessage {
    @Id(autoincrement = true)
    Long id;

    @Unique
    String messageId;
    String title;
    String content;
    String courseId;
    String classId;
    boolean app_popupFlag;
    String read;
    String uid;
    String type;
    String url;
    Long sendDateTime;
    String functionPage;
    String strategyType;
    String pushType;

    public boolean getApp_popupFlag() {
        return app_popupFlag;
    }

    public String getClassId() {
        return classId;
    }

    public String getContent() {
        return content;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getFunctionPage() {
        return functionPage;
    }

    public Long getId() {
        return id;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRead() {
        return read;
    }

    public Long getSendDateTime() {
        return sendDateTime;
    }

    public String getStrategyType() {
        return strategyType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUrl() {
        return url;
    }

    public boolean isApp_popupFlag() {
        return app_popupFlag;
    }

    public void setApp_popupFlag(boolean app_popupFlag) {
        this.app_popupFlag = app_popupFlag;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setFunctionPage(String functionPage) {
        this.functionPage = functionPage;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public void setSendDateTime(Long sendDateTime) {
        this.sendDateTime = sendDateTime;
    }

    public void setStrategyType(String strategyType) {
        this.strategyType = strategyType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Generated(hash = 579337998)
    public PullMessage(Long id, String messageId, String title, String content, String courseId,
                       String classId, boolean app_popupFlag, String read, String uid, String type,
                       String url, Long sendDateTime, String functionPage, String strategyType,
                       String pushType) {
        this.id = id;
        this.messageId = messageId;
        this.title = title;
        this.content = content;
        this.courseId = courseId;
        this.classId = classId;
        this.app_popupFlag = app_popupFlag;
        this.read = read;
        this.uid = uid;
        this.type = type;
        this.url = url;
        this.sendDateTime = sendDateTime;
        this.functionPage = functionPage;
        this.strategyType = strategyType;
        this.pushType = pushType;
    }

    @Generated(hash = 888760240)
    public PullMessage() {
    }

    @Override
    public String toString() {
        return "PullMessage{" +
                "id=" + id +
                ", messageId=" + messageId +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", courseId='" + courseId + '\'' +
                ", classId='" + classId + '\'' +
                ", app_popupFlag=" + app_popupFlag +
                ", read='" + read + '\'' +
                ", uid='" + uid + '\'' +
                ", type='" + type + '\'' +
                ", url='" + url + '\'' +
                ", sendDateTime=" + sendDateTime +
                ", functionPage='" + functionPage + '\'' +
                ", strategyType='" + strategyType + '\'' +
                ", pushType='" + pushType + '\'' +
                '}';
    }


}
