/*
 * Carries one OrderInfoForId as data. getData hands back exactly the object last given to setData.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.OrderInfoForId;

public class QueryOrderInfoResponse extends BaseResponse {
    private OrderInfoForId data;

    public OrderInfoForId getData() {
        return data;
    }

    public void setData(OrderInfoForId data) {
        this.data = data;
    }

}
