/*
 * Response whose data is a CompileComplaintData object, returned alongside the envelope fields
 * inherited from BaseResponse.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.CompileComplaintData;

public class CompileComplaintResponse extends BaseResponse {

    private CompileComplaintData data;

    public CompileComplaintData getData() {
        return data;
    }

    public void setData(CompileComplaintData data) {
        this.data = data;
    }


}
