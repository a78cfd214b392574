package com.evtavan.hy.api.response;

import java.util.List;

public class NewModeGetRequestingPagesResponse extends BaseResponse {
    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

}
