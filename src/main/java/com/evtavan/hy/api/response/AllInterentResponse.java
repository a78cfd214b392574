/*
 * Response whose data is an AllInterent object, alongside the BaseResponse envelope fields.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AllInterent;

public class AllInterentResponse extends BaseResponse {
    private AllInterent data;

    public AllInterent getData() {
        return data;
    }

    public void setData(AllInterent data) {
        this.data = data;
    }
}
