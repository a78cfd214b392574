/*
 * Holds one MyTaskInfo object as data on a BaseResponse subclass; getData returns null on a fresh
 * instance.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.MyTaskInfo;

public class MyTaskInfoResponse extends BaseResponse {

    private MyTaskInfo data;

    public MyTaskInfo getData() {
        return data;
    }

    public void setData(MyTaskInfo data) {
        this.data = data;
    }


}
