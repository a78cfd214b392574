package com.netease.nim.uikit.common.bean;

public class CourseIntegralInfoResponse extends BaseBeanResponse {

    private CourseIntegralInfo data;

    public CourseIntegralInfo getData() {
        return data;
    }

    public void setData(CourseIntegralInfo data) {
        this.data = data;
    }
}
