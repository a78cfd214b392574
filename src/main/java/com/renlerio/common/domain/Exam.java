/*
 * Holds one exam entry for display, with its state and type kept as string codes whose meanings
 * are given in the field comments. There is no logic: values pass through unchanged, and unset
 * fields are null.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class Exam implements Serializable {
    /**
     * Codes are Strings, so tests against them use equals, for example "4".equals(checkStatus),
     * which returns false for null instead of throwing.
     */
    private String checkStatus;//	校验状态 0待考试 1考试中(补考中) 2已交卷阅卷中 3未通过 4通过 5缺考
    private String courseName;//	课程名
    private String endTime;//	结束时间
    private String id;//	考试Id
    private String isNew;//是否已读 0：未读 1：已读
    private String nickname;//昵称
    private String paperName;//	考试的名称
    /**
     * Also a String code, independent of checkStatus, so a 1 here does not change the status value
     * by itself.
     */
    private String paperTypeCode;//	0随堂测试 1补考 2阶段测试
    private String startTime;//	开始时间

    public String getCheckStatus() {
        return checkStatus;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getIsNew() {
        return isNew;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPaperName() {
        return paperName;
    }

    public String getPaperTypeCode() {
        return paperTypeCode;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsNew(String isNew) {
        this.isNew = isNew;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setPaperTypeCode(String paperTypeCode) {
        this.paperTypeCode = paperTypeCode;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
