package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ImgCodeInfo;

public class ImgCodeResponse extends BaseResponse {
    private ImgCodeInfo data;

    public ImgCodeInfo getData() {
        return data;
    }

    public void setData(ImgCodeInfo data) {
        this.data = data;
    }

}
