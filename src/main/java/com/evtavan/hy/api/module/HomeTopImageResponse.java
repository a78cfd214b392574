/*
 * Extends BaseResponse with six string fields for one course image entry: title, cover, id, click
 * count, forwardTime and keyType. Each field has a plain getter and setter.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.BaseResponse;

public class HomeTopImageResponse extends BaseResponse {

    private String courseTitle;
    /**
     * forwardTime and click are strings, so any time or count arithmetic needs parsing by the
     * caller, and no format is fixed here.
     */
    private String forwardTime;
    private String click;
    private String courseCover;
    private String courseId;
    /**
     * A String, so comparing it with an expected key value needs equals rather than ==.
     */
    private String keyType;

    public String getClick() {
        return click;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getForwardTime() {
        return forwardTime;
    }

    public String getKeyType() {
        return keyType;
    }

    public void setClick(String click) {
        this.click = click;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setForwardTime(String forwardTime) {
        this.forwardTime = forwardTime;
    }

    public void setKeyType(String keyType) {
        this.keyType = keyType;
    }
}
