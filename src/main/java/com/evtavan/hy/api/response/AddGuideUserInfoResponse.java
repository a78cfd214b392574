package com.evtavan.hy.api.response;

public class AddGuideUserInfoResponse extends BaseResponse {
    private boolean data;

    public boolean isData() {
        return data;
    }

    public void setData(boolean data) {
        this.data = data;
    }

}
