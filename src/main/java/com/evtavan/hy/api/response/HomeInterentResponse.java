/*
 * Response wrapping a single HomeInterentBean in data, null until setData stores one.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeInterentBean;

public class HomeInterentResponse extends BaseResponse {

    private HomeInterentBean data;

    public HomeInterentBean getData() {
        return data;
    }

    public void setData(HomeInterentBean data) {
        this.data = data;
    }
}
