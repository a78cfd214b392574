/*
 * Holds one QueryCourseInfoBean as data on a BaseResponse subclass; getData returns null until a
 * reference is stored.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.QueryCourseInfoBean;

public class QueryCourseResponse extends BaseResponse {

    private QueryCourseInfoBean data;

    public QueryCourseInfoBean getData() {
        return data;
    }

    public void setData(QueryCourseInfoBean data) {
        this.data = data;
    }

}
