/*
 * Response wrapping one HomeLittleCourseBean in data; getData returns the stored reference, which
 * is null until setData is called.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeLittleCourseBean;

public class HomeLittleCourseInfoResponse extends BaseResponse {

    private HomeLittleCourseBean data;

    public HomeLittleCourseBean getData() {
        return data;
    }

    public void setData(HomeLittleCourseBean data) {
        this.data = data;
    }
}
