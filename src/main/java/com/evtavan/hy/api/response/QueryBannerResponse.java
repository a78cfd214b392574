package com.evtavan.hy.api.response;

import com.renlerio.common.domain.BannerBean;

public class QueryBannerResponse extends BaseResponse {
    private BannerBean data;

    public BannerBean getData() {
        return data;
    }

    public void setData(BannerBean data) {
        this.data = data;
    }

}
