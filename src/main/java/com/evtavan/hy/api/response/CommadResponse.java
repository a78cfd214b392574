/*
 * Response whose data is a CommadInfo object taken from the com.renlerio.common.domain package.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.CommadInfo;

public class CommadResponse extends BaseResponse {
    private CommadInfo data;

    public CommadInfo getData() {
        return data;
    }

    public void setData(CommadInfo data) {
        this.data = data;
    }
}
