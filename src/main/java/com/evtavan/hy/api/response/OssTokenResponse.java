/*
 * Holds one OssTokenBean as data on a BaseResponse subclass, null on a fresh instance.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.OssTokenBean;

public class OssTokenResponse extends BaseResponse {

    private OssTokenBean data;

    public OssTokenBean getData() {
        return data;
    }

    public void setData(OssTokenBean data) {
        this.data = data;
    }
}
