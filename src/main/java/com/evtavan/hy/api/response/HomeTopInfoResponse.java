package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeTopInfoBean;

public class HomeTopInfoResponse extends BaseResponse {
    private HomeTopInfoBean data;

    public HomeTopInfoBean getData() {
        return data;
    }

    public void setData(HomeTopInfoBean data) {
        this.data = data;
    }

}
