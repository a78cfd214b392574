/*
 * Holds one MyInfo object as the data of a BaseResponse subclass, null on a fresh instance.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.MyInfo;

public class MyInfoResponse extends BaseResponse {

    private MyInfo data;

    public MyInfo getData() {
        return data;
    }

    public void setData(MyInfo data) {
        this.data = data;
    }
}
