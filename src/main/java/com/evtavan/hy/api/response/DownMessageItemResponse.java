package com.evtavan.hy.api.response;

import com.evtavan.hy.adapter.DownMessageItem;

public class DownMessageItemResponse extends BaseResponse {
    private DownMessageItem data;

    public DownMessageItem getData() {
        return data;
    }

    public void setData(DownMessageItem data) {
        this.data = data;
    }

}
