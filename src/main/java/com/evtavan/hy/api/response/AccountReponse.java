/*
 * Response whose data payload is one AccountItem, beside the envelope fields from BaseResponse.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AccountItem;

public class AccountReponse extends BaseResponse {

    private AccountItem data;

    public AccountItem getData() {
        return data;
    }

    public void setData(AccountItem data) {
        this.data = data;
    }
}
