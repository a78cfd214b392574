/*
 * Carries a list of HomeHeadDataResponse.Course as data, reusing that course type; the list is
 * stored and returned as given.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class QueryHomeCourseResponse extends BaseResponse {

    private List<HomeHeadDataResponse.Course> data;

    public List<HomeHeadDataResponse.Course> getData() {
        return data;
    }

    public void setData(List<HomeHeadDataResponse.Course> data) {
        this.data = data;
    }

}
