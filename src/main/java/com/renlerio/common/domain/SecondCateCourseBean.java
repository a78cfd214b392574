/*
 * Holds one course entry as a mutable, serializable record. Each private field is read and written
 * only through its own getter and setter, with no checks, conversions or links between fields.
 * Nothing here computes a value, so every field keeps what the last setter stored, or the Java
 * default (null, 0 or false) if no setter ran.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * 
 * 二级分类---课程实体对象
 *
 */
public class SecondCateCourseBean implements Serializable {


    /**
     * Course key kept as a String; no format or non-null rule is enforced here.
     */
    private String courseId;
    private String cover;
    //标签
    private String activityTag;
    /**
     * Held as a String, separate from the int applyNum below; the two are set independently and
     * never compared or synced in this class.
     */
    private String applyNumNew;//新的学习人数
    private String nextStartTime;//表示距离下次开课的时间
    /**
     * Stored as an int with no unit conversion; the getter returns exactly what the setter stored,
     * or 0 if unset.
     */
    private int videoDuration;//播放视频时间

    /**
     * Both flags default to false and are read through is-style getters, isAuditions and
     * isNewCourse.
     */
    private boolean auditions;
    private boolean newCourse;

    /**
     * Prices are Strings, so any parsing or arithmetic must happen in the caller; both start as
     * null.
     */
    private String price;
    private String discountsPrice;//原来的价格显示划线

    /**
     * Defaults to 0 when never set, which a caller cannot tell apart from an explicit 0.
     */
    private int quality;
    private String payType;
    private String teachingMethod;

    private String type;//标志是点播还是直播课

    /**
     * Returns the raw type String, which is null until setType is called.
     */
    public String getType() {
        return type;
    }
    private int activityType;
    private String discountTag;//折扣标签
    public String getDiscountsPrice() {
        return discountsPrice;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(int videoDuration) {
        this.videoDuration = videoDuration;
    }

    public void setDiscountsPrice(String discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public void setType(String type) {
        this.type = type;
    }
    /**
     * Reads dataFromTop, whose field is declared below these accessors. Java initialises it before
     * any method can run, whatever its position in the source.
     */
    public boolean isDataFromTop() {
        return dataFromTop;
    }
    public void setDataFromTop(boolean dataFromTop) {
        this.dataFromTop = dataFromTop;
    }
    /**
     * The explicit false matches the Java default, so every new instance starts with this flag
     * off.
     */
    private boolean dataFromTop = false; //是否从Top中获取到

    private String title;
    /**
     * Int count kept alongside the String applyNumNew; each one has its own setter.
     */
    private int applyNum;//学习人数
    private int applyNumNewType;//状态type
    private String liveStatus;//直播状态

    public boolean isAuditions() {
        return auditions;
    }

    public void setAuditions(boolean auditions) {
        this.auditions = auditions;
    }

    public boolean isNewCourse() {
        return newCourse;
    }

    public void setNewCourse(boolean newCourse) {
        this.newCourse = newCourse;
    }

    public String getApplyNumNew() {
        return applyNumNew;
    }

    public void setApplyNumNew(String applyNumNew) {
        this.applyNumNew = applyNumNew;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getDiscountTag() {
        return discountTag;
    }

    public void setDiscountTag(String discountTag) {
        this.discountTag = discountTag;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getActivityTag() {
        return activityTag;
    }

    public void setActivityTag(String activityTag) {
        this.activityTag = activityTag;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getApplyNum() {
        return applyNum;
    }

    public void setApplyNum(int applyNum) {
        this.applyNum = applyNum;
    }

    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    public void setApplyNumNewType(int applyNumNewType) {
        this.applyNumNewType = applyNumNewType;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public int getQuality() {
        return quality;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }
}
