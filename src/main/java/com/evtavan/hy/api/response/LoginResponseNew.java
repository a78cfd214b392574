package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AccountUserNew;

public class LoginResponseNew extends BaseResponse {
    private AccountUserNew data;

    public AccountUserNew getData() {
        return data;
    }

    public void setData(AccountUserNew data) {
        this.data = data;
    }

}
