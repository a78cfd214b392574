/*
 * Response whose data is a CouseCoupon object, beside the envelope fields from BaseResponse.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CouseCoupon;

public class CourseCouponResponse extends BaseResponse {
    private CouseCoupon data;

    public CouseCoupon getData() {
        return data;
    }

    public void setData(CouseCoupon data) {
        this.data = data;
    }
}
