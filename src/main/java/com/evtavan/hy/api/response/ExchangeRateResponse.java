package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ExchangeRate;

public class ExchangeRateResponse extends BaseResponse {
    private ExchangeRate data;

    public ExchangeRate getData() {
        return data;
    }

    public void setData(ExchangeRate data) {
        this.data = data;
    }

}
