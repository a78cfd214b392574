package com.evtavan.hy.api.response;

import com.evtavan.hy.domain.CourseBean;

public class QueryCourseBaseResponse extends BaseResponse {
    private CourseBean data;

    public CourseBean getData() {
        return data;
    }

    public void setData(CourseBean data) {
        this.data = data;
    }

}
