/*
 * Holds one ComplaintTaskData as data on a BaseResponse subclass; setData stores the argument
 * named date into data.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.ComplaintTaskData;

public class QueryComplaintResponse extends BaseResponse {

    private ComplaintTaskData data;


    public ComplaintTaskData getData() {
        return data;
    }

    public void setData(ComplaintTaskData date) {
        this.data = date;
    }

}
