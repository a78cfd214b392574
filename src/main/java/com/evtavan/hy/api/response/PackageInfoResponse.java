/*
 * Holds one VideoPackageInfo as data on a BaseResponse subclass; getData returns null on a fresh
 * instance.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.VideoPackageInfo;

public class PackageInfoResponse extends BaseResponse {

    private VideoPackageInfo data;

    public VideoPackageInfo getData() {
        return data;
    }

    public void setData(VideoPackageInfo data) {
        this.data = data;
    }
}
