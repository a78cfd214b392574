package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LiveCourseItem;

public class LiveCourseReponse extends BaseResponse {
    private LiveCourseItem data;

    public LiveCourseItem getData() {
        return data;
    }

    public void setData(LiveCourseItem data) {
        this.data = data;
    }

}
