/*
 * Carries one HomeInterentBean as data, stored as passed to setData and null before then.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeInterentBean;

public class TzaiPackageResponse extends BaseResponse {
    private HomeInterentBean data;

    public HomeInterentBean getData() {
        return data;
    }

    public void setData(HomeInterentBean data) {
        this.data = data;
    }
}
