package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.IntegralCountInfo;

public class IntegralCountInfoResponse extends BaseResponse {
    private IntegralCountInfo data;

    public IntegralCountInfo getData() {
        return data;
    }

    public void setData(IntegralCountInfo data) {
        this.data = data;
    }

}
