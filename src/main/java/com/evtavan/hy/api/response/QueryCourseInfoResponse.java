/*
 * Holds one QueryCourseBean as data on a BaseResponse subclass; setData keeps the given reference
 * without copying.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.QueryCourseBean;

public class QueryCourseInfoResponse extends BaseResponse {

    private QueryCourseBean data;


    public QueryCourseBean getData() {
        return data;
    }

    public void setData(QueryCourseBean data) {
        this.data = data;
    }


}
