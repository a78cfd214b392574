package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.DailyTaskInfo;

public class DailyTaskInfoResponse extends BaseResponse {
    private DailyTaskInfo data;

    public DailyTaskInfo getData() {
        return data;
    }

    public void setData(DailyTaskInfo data) {
        this.data = data;
    }

}
