package com.evtavan.hy.api.module;

public class ResultsBean extends BaseModel {
    private String courseId;
    private String title;
    private String cover;
    private String price;
    private String discountsPrice;
    private String applyNumNew;
    private int applyNumNewType;
    private String liveStatus;
    private String nextStartTime;
    private String payType;
    private String teachingMethod;
    private String type;
    private String videoDuration;
    private boolean auditions;
    private boolean showLine;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDiscountsPrice() {
        return discountsPrice;
    }

    public void setDiscountsPrice(String discountsPrice) {
        this.discountsPrice = discountsPrice;
    }

    public String getApplyNumNew() {
        return applyNumNew;
    }

    public void setApplyNumNew(String applyNumNew) {
        this.applyNumNew = applyNumNew;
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

    public String getNextStartTime() {
        return nextStartTime;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }

    public boolean isAuditions() {
        return auditions;
    }

    public void setAuditions(boolean auditions) {
        this.auditions = auditions;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

}
