package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LiveDetailCoursePopItem;

public class LiveDetailCoursePopupReponse extends BaseResponse {
    private LiveDetailCoursePopItem data;

    public LiveDetailCoursePopItem getData() {
        return data;
    }

    public void setData(LiveDetailCoursePopItem data) {
        this.data = data;
    }

}
