/*
 * Carries one UserSelectInterent object as data on top of BaseResponse, read and written through a
 * plain getter and setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.UserSelectInterent;

public class UserSelectInterentResponse extends BaseResponse {
    private UserSelectInterent data;

    public UserSelectInterent getData() {
        return data;
    }

    public void setData(UserSelectInterent data) {
        this.data = data;
    }
}
