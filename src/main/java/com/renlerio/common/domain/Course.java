/*
 * Collects one course listing: ids for the record, the course and the class, plus title, cover,
 * price, period, applicant count, class start and end times, sign-up, button and placement status,
 * fields whose names end in DicFk, a phone number, and QQ group data. Teachers and QQ groups
 * arrive as lists of Teacher and QqGroupVOs, while qqGroups and qqs are separate plain Strings
 * kept next to them. No accessor checks, copies or converts anything, so every numeric or time
 * value stays text.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class Course implements Serializable {
    /**
     * applyNum and price are Strings, so "9" and "10" compare as text with "10" first; parse them
     * before counting or summing.
     */
    private String applyNum;
    private String buttonStatus;
    private String classEndTime;
    private String classId;
    private String classStartTime;
    /**
     * id and courseId are separate fields, and nothing here makes one follow the other.
     */
    private String courseId;
    /**
     * Both list fields are held by reference and are null until their setters run; the getters
     * return the stored list itself.
     */
    private List<Teacher> courseTeacherInfo;
    private String cover;
    private String id;
    /**
     * Each field ending in DicFk holds its raw text as set; this class does not map it to anything
     * else.
     */
    private String liveStatusDicFk;
    private String marketPhone;
    private String period;
    private String placementStatus;
    private String price;
    private List<QqGroupVOs> qqGroupVOs;
    private String qqGroups;
    private String qqs;
    private String signUp;
    private String title;
    private String typeDicFk;
    private String unshelveDicFk;

    public String getApplyNum() {
        return applyNum;
    }

    public String getButtonStatus() {
        return buttonStatus;
    }

    public String getClassEndTime() {
        return classEndTime;
    }

    public String getClassId() {
        return classId;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public String getCourseId() {
        return courseId;
    }

    public List<Teacher> getCourseTeacherInfo() {
        return courseTeacherInfo;
    }

    public String getCover() {
        return cover;
    }

    public String getId() {
        return id;
    }

    public String getLiveStatusDicFk() {
        return liveStatusDicFk;
    }

    public String getMarketPhone() {
        return marketPhone;
    }

    public String getPeriod() {
        return period;
    }

    public String getPlacementStatus() {
        return placementStatus;
    }

    public String getPrice() {
        return price;
    }

    public List<QqGroupVOs> getQqGroupVOs() {
        return qqGroupVOs;
    }

    public String getQqGroups() {
        return qqGroups;
    }

    public String getQqs() {
        return qqs;
    }

    public String getSignUp() {
        return signUp;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDicFk() {
        return typeDicFk;
    }

    public String getUnshelveDicFk() {
        return unshelveDicFk;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setButtonStatus(String buttonStatus) {
        this.buttonStatus = buttonStatus;
    }

    public void setClassEndTime(String classEndTime) {
        this.classEndTime = classEndTime;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTeacherInfo(List<Teacher> courseTeacherInfo) {
        this.courseTeacherInfo = courseTeacherInfo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStatusDicFk(String liveStatusDicFk) {
        this.liveStatusDicFk = liveStatusDicFk;
    }

    public void setMarketPhone(String marketPhone) {
        this.marketPhone = marketPhone;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPlacementStatus(String placementStatus) {
        this.placementStatus = placementStatus;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Replaces the list reference; the previous list is not cleared or merged.
     */
    public void setQqGroupVOs(List<QqGroupVOs> qqGroupVOs) {
        this.qqGroupVOs = qqGroupVOs;
    }

    public void setQqGroups(String qqGroups) {
        this.qqGroups = qqGroups;
    }

    public void setQqs(String qqs) {
        this.qqs = qqs;
    }

    public void setSignUp(String signUp) {
        this.signUp = signUp;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeDicFk(String typeDicFk) {
        this.typeDicFk = typeDicFk;
    }

    public void setUnshelveDicFk(String unshelveDicFk) {
        this.unshelveDicFk = unshelveDicFk;
    }
}
