/*
 * Carries one OrderPayInfoForId as data, stored by reference, with null as the unset value.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.OrderPayInfoForId;

public class QueryOrderPayResponse extends BaseResponse {

    private OrderPayInfoForId data;

    public OrderPayInfoForId getData() {
        return data;
    }

    public void setData(OrderPayInfoForId data) {
        this.data = data;
    }
}
