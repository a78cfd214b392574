/*
 * Carries one OrderPayHuaBeiInfo as data, held by reference and null until setData assigns it.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.OrderPayHuaBeiInfo;

public class QueryOrderHuaBeiResponse extends BaseResponse {

    private OrderPayHuaBeiInfo data;

    public OrderPayHuaBeiInfo getData() {
        return data;
    }

    public void setData(OrderPayHuaBeiInfo data) {
        this.data = data;
    }
}
