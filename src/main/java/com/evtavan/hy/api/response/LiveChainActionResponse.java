package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.LiveChainActionItem;

public class LiveChainActionResponse extends BaseResponse {
    private LiveChainActionItem data;

    public LiveChainActionItem getData() {
        return data;
    }

    public void setData(LiveChainActionItem data) {
        this.data = data;
    }

}
