package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CourseIntegralInfo;

public class CourseIntegralInfoResponse extends BaseResponse {
    private CourseIntegralInfo data;

    public CourseIntegralInfo getData() {
        return data;
    }

    public void setData(CourseIntegralInfo data) {
        this.data = data;
    }

}
