package com.netease.nim.uikit.common.bean;

public class QueryCourseBaseResponse extends BaseBeanResponse {

    private CourseBean data;

    public CourseBean getData() {
        return data;
    }

    public void setData(CourseBean data) {
        this.data = data;
    }
}
