/*
 * Response whose data payload is a single CheckVid object, beside BaseResponse's fields.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CheckVid;

public class CheckUserVideoResponse extends BaseResponse {


    private CheckVid data;

    public CheckVid getData() {
        return data;
    }

    public void setData(CheckVid data) {
        this.data = data;
    }
}
