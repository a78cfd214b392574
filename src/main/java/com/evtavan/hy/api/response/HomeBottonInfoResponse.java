/*
 * Response whose data is a single HomeBottomInfoBean, null until setData stores one; getData
 * returns that same reference.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeBottomInfoBean;

public class HomeBottonInfoResponse extends BaseResponse {

    private HomeBottomInfoBean data;

    public HomeBottomInfoBean getData() {
        return data;
    }

    public void setData(HomeBottomInfoBean data) {
        this.data = data;
    }

}
