/*
 * Carries one QueryOrderBean as data. Nothing here inspects or copies it, and it starts null.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.QueryOrderBean;

public class QueryOrderResponse extends BaseResponse {

    private QueryOrderBean data;

    public QueryOrderBean getData() {
        return data;
    }

    public void setData(QueryOrderBean data) {
        this.data = data;
    }


}
