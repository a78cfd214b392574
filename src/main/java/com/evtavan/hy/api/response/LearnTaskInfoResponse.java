package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LearnTaskInfoList;

public class LearnTaskInfoResponse extends BaseResponse {
    private LearnTaskInfoList data;

    public LearnTaskInfoList getData() {
        return data;
    }

    public void setData(LearnTaskInfoList data) {
        this.data = data;
    }

}
