package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.IntegralUserDetailList;

public class IntegralUserDetailListResponse extends BaseResponse {
    private IntegralUserDetailList data;

    public IntegralUserDetailList getData() {
        return data;
    }

    public void setData(IntegralUserDetailList data) {
        this.data = data;
    }

}
