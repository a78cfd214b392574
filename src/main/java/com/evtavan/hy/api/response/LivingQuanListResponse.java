package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LivingQuanItemBean;

public class LivingQuanListResponse extends BaseResponse {
    private LivingQuanItemBean data;

    public LivingQuanItemBean getData() {
        return data;
    }

    public void setData(LivingQuanItemBean data) {
        this.data = data;
    }

}
