package com.evtavan.hy.api.module;

public class QueryCourseContentBean extends BaseModel {
    private String courseId;
    private String content;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
