/*
 * Carries one VideoCourseModel as data on top of BaseResponse, exposed through a plain getter and
 * setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.VideoCourseModel;

public class UserVideoListResponse extends BaseResponse {
    private VideoCourseModel data;

    public VideoCourseModel getData() {
        return data;
    }

    public void setData(VideoCourseModel data) {
        this.data = data;
    }
}
