package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.TopBannerBean;

public class HomeTopBannerResponse extends BaseResponse {
    private TopBannerBean data;

    public TopBannerBean getData() {
        return data;
    }

    public void setData(TopBannerBean data) {
        this.data = data;
    }

}
