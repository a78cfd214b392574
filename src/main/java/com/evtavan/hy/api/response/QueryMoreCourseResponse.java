/*
 * Carries one QueryMoreCourseBean as data, stored as given and null until setData is called.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.QueryMoreCourseBean;

public class QueryMoreCourseResponse extends BaseResponse {

    private QueryMoreCourseBean data;

    public QueryMoreCourseBean getData() {
        return data;
    }

    public void setData(QueryMoreCourseBean data) {
        this.data = data;
    }
}
