/*
 * Describes one class session of a course: its id, course id, class number, start date and time,
 * end time, date span, validity, live status, live room id and URL, and creation and modification
 * times. Every field is a String and each accessor passes it through untouched, so parsing dates
 * or times is left to the caller.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CourseClasss implements Serializable {
    private String classNum;
    private String courseId;
    private String createTime;
    private String dateSpan;
    private String endTime;
    private String id;
    private String liveStatus;
    private String liveUrl;
    private String modifyTime;
    /**
     * roomId and liveUrl are independent; setting one does not fill or check the other.
     */
    private String roomId;
    /**
     * The start is split into startDate and startTime, while the end has only endTime. A full
     * start moment needs both start fields, and the end carries no date field of its own here.
     */
    private String startDate;
    private String startTime;
    private String validity;

    public String getClassNum() {
        return classNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDateSpan() {
        return dateSpan;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getValidity() {
        return validity;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDateSpan(String dateSpan) {
        this.dateSpan = dateSpan;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
