/*
 * Response whose data is a single HomeMiaoCourseListBean, stored by setData and returned as the
 * same reference, null before that.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.HomeMiaoCourseListBean;

public class HomeMiaoShaCourseListResponse extends BaseResponse {

    private HomeMiaoCourseListBean data;

    public HomeMiaoCourseListBean getData() {
        return data;
    }

    public void setData(HomeMiaoCourseListBean data) {
        this.data = data;
    }
}
