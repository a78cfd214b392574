/*
 * Carries one SignTaskInfo as data, stored as given and null until setData runs.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.SignTaskInfo;

public class SignTaskInfoResponse extends BaseResponse {
    private SignTaskInfo data;

    public SignTaskInfo getData() {
        return data;
    }

    public void setData(SignTaskInfo data) {
        this.data = data;
    }
}
