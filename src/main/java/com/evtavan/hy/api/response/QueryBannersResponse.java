package com.evtavan.hy.api.response;

import com.renlerio.common.domain.BannerBean;
import java.util.List;

public class QueryBannersResponse extends BaseResponse {
    private List<BannerBean> data;

    public List<BannerBean> getData() {
        return data;
    }

    public void setData(List<BannerBean> data) {
        this.data = data;
    }

}
