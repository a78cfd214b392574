/*
 * Carries one RecallInfo as data, returned unchanged by getData and null until set.
 */
package com.evtavan.hy.api.response;

import com.renlerio.common.domain.RecallInfo;

public class RecallInfoResponse extends BaseResponse {
    private RecallInfo data;

    public RecallInfo getData() {
        return data;
    }

    public void setData(RecallInfo data) {
        this.data = data;
    }
}
