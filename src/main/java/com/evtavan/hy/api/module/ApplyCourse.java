package com.evtavan.hy.api.module;

public class ApplyCourse extends BaseModel {
    private String courseId;
    private String courseName;

    public ApplyCourse() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

}
