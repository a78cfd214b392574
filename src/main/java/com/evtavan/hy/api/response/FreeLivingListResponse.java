package com.evtavan.hy.api.response;

public class FreeLivingListResponse extends BaseResponse {
    private FreeLivingListData data;

    public FreeLivingListData getData() {
        return data;
    }

    public void setData(FreeLivingListData data) {
        this.data = data;
    }

}
