/*
 * Wraps one VideoPackage as data on top of BaseResponse, with a plain getter and setter.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.VideoPackage;

public class VideoPackageResponse extends BaseResponse {
    private VideoPackage data;

    public VideoPackage getData() {
        return data;
    }

    public void setData(VideoPackage data) {
        this.data = data;
    }
}
