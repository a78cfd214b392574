/*
 * Holds one MyInfoNew object as data on a BaseResponse subclass; setData stores the reference
 * without copying.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.MyInfoNew;

public class MyInfoResponseNew extends BaseResponse {

    private MyInfoNew data;


    public MyInfoNew getData() {
        return data;
    }

    public void setData(MyInfoNew data) {
        this.data = data;
    }


}
