package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.IntegralUserDetailCount;

public class IntegralUserDetailCountResponse extends BaseResponse {
    private IntegralUserDetailCount data;

    public IntegralUserDetailCount getData() {
        return data;
    }

    public void setData(IntegralUserDetailCount data) {
        this.data = data;
    }

}
