/*
 * Response whose data is an AllInterentBean, a different payload type from the one
 * AllInterentResponse carries.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.AllInterentBean;

public class AllInterentNewResponse extends BaseResponse {

    private AllInterentBean data;

    public AllInterentBean getData() {
        return data;
    }

    public void setData(AllInterentBean data) {
        this.data = data;
    }
}
