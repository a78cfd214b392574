/*
 * Carries one RecommendPackageList as data. setData stores the reference and getData returns it,
 * or null if unset.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.RecommendPackageList;

public class RecommendPackageListResponse extends BaseResponse {

    private RecommendPackageList data;

    public RecommendPackageList getData() {
        return data;
    }

    public void setData(RecommendPackageList data) {
        this.data = data;
    }
}
