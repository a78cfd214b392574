package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.MarqueeViewItemBean;

public class MarqueeViewResponse extends BaseResponse {
    private MarqueeViewItemBean data;

    public MarqueeViewItemBean getData() {
        return data;
    }

    public void setData(MarqueeViewItemBean data) {
        this.data = data;
    }

}
