package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AccountUser;

public class LoginResponse extends BaseResponse {
    private AccountUser data;

    public AccountUser getData() {
        return data;
    }

    public void setData(AccountUser data) {
        this.data = data;
    }

}
