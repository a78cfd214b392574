/*
 * Holds one QueryCourseContentBean as data on a BaseResponse subclass, stored by reference and
 * null on a fresh instance.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.QueryCourseContentBean;

public class QueryCourseContentResponse extends BaseResponse {
    private QueryCourseContentBean data;

    public QueryCourseContentBean getData() {
        return data;
    }

    public void setData(QueryCourseContentBean data) {
        this.data = data;
    }
}
