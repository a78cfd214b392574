/*
 * Response whose data is an AccountCountInfo object, returned alongside the BaseResponse envelope
 * fields.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AccountCountInfo;

public class CheckPhoneResponse extends BaseResponse {


    private AccountCountInfo data;

    public AccountCountInfo getData() {
        return data;
    }

    public void setData(AccountCountInfo data) {
        this.data = data;
    }
}
