/*
 * Wraps a single UserTaskNewInfo as data alongside what BaseResponse carries, with a plain getter
 * and setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.UserTaskNewInfo;

public class UserTaskNewInfoResponse extends BaseResponse {
    private UserTaskNewInfo data;

    public UserTaskNewInfo getData() {
        return data;
    }

    public void setData(UserTaskNewInfo data) {
        this.data = data;
    }
}
