/*
 * Wraps one MyInfoAll object as data on a BaseResponse subclass; it is null on a fresh instance.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.MyInfoAll;

public class MyInfoAllResponse extends BaseResponse {

    private MyInfoAll data;


    public MyInfoAll getData() {
        return data;
    }

    public void setData(MyInfoAll data) {
        this.data = data;
    }
}
