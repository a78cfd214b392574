/*
 * Response wrapping one HomeMiaoShaCateBean in data, stored and returned by reference and null
 * until set.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeMiaoShaCateBean;

public class HomeMiaoShaCateResponse extends BaseResponse {

    private HomeMiaoShaCateBean data;

    public HomeMiaoShaCateBean getData() {
        return data;
    }

    public void setData(HomeMiaoShaCateBean data) {
        this.data = data;
    }

}
