package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ExchangeCourseList;

public class ExchangeCourseListResponse extends BaseResponse {
    private ExchangeCourseList data;

    public ExchangeCourseList getData() {
        return data;
    }

    public void setData(ExchangeCourseList data) {
        this.data = data;
    }

}
