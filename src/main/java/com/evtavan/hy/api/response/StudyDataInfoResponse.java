/*
 * Carries one StudyDataInfo as data. getData returns the object last set, or null.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.StudyDataInfo;

public class StudyDataInfoResponse extends BaseResponse {

    private StudyDataInfo data;

    public StudyDataInfo getData() {
        return data;
    }

    public void setData(StudyDataInfo data) {
        this.data = data;
    }
}
