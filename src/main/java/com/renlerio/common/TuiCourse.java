package com.renlerio.common;

import java.io.Serializable;

/**
 * Recommended course shown in the course grid.
 */
public class TuiCourse implements Serializable {
    private String courseId;
    private String title;
    private String cover;
    private String price;
    private String type;
    private String liveStatus;
    private String applyNumNew;
    private int applyNumNewType;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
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
}
