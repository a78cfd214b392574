/*
 * Holds one recommended course as String fields plus an int applyNumNewType, with plain accessors
 * and no logic. Unlike most of the sibling domain classes, it does not implement Serializable.
 * applyNumNew and applyNumNewType have getters but no setters. An object built with new therefore
 * keeps them at null and 0 unless something writes the fields directly.
 */
package com.renlerio.common.domain;

/**
 * @描述 推荐课程
 */
public class RecommendCourseInfo {

    /**
     * cover : idkey5b1194cd5bf5e
     * nextStartTime : 2018-08-26 11:15
     * auditions : 008001013001001001.mp4
     * teachingMethod : LIVE
     * applyNum : 28
     * applyNumNew : 28
     * price : 0.10
     * liveStatus : PMSTATE_2
     * courseId : 62
     * type : long
     */

    private String cover;
    /**
     * The start time is held as text and not parsed here.
     */
    private String nextStartTime;
    private String auditions;
    private String courseName;
    private String teacherName;
    private String teachingMethod;
    /**
     * applyNum and applyNumNew are separate strings, and neither is derived from the other.
     */
    private String applyNum;
    private String applyNumNew;
    /**
     * An int, so it reads 0 whenever it was never assigned.
     */
    private int applyNumNewType;
    /**
     * The price is kept as text such as "0.10", so callers must parse it before doing any
     * arithmetic.
     */
    private String price;
    private String liveStatus;
    private String courseId;
    /**
     * A free string, and nothing here restricts its values.
     */
    private String type;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public String getAuditions() {
        return auditions;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public String getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    /**
     * Neither applyNumNew nor applyNumNewType has a matching setter in this class.
     */
    public String getApplyNumNew() {
        return applyNumNew;
    }

    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
