/*
 * Carries one QueryTeacherListBean as data, kept exactly as passed to setData and null before
 * that.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.QueryTeacherListBean;

public class QueryTeacherListRespose extends BaseResponse {

    private QueryTeacherListBean data;

    public QueryTeacherListBean getData() {
        return data;
    }

    public void setData(QueryTeacherListBean data) {
        this.data = data;
    }
}
