/*
 * Carries one StudyDataBean as data, held by reference and null until setData assigns it.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.StudyDataBean;

public class StudyDataListResponse extends BaseResponse {


    private StudyDataBean data;

    public StudyDataBean getData() {
        return data;
    }

    public void setData(StudyDataBean data) {
        this.data = data;
    }
}
