package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LivingTiMiItemBean;

public class LivingTiMuInfoItemResponse extends BaseResponse {
    private LivingTiMiItemBean data;

    public LivingTiMiItemBean getData() {
        return data;
    }

    public void setData(LivingTiMiItemBean data) {
        this.data = data;
    }

}
