/*
 * Carries one CateBean as data. getData returns the stored reference, or null when unset.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CateBean;

public class QueryUserInterestCateRespose extends BaseResponse {

    private CateBean data;

    public CateBean getData() {
        return data;
    }

    public void setData(CateBean data) {
        this.data = data;
    }
}
