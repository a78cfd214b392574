/*
 * Carries a list of VodItemBean as data. The list is kept by reference, not copied, and starts
 * null.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.polyv.bean.VodItemBean;

import java.util.List;

public class QueryVodListResponse extends BaseResponse {

    private List<VodItemBean> data;

    public List<VodItemBean> getData() {
        return data;
    }

    public void setData(List<VodItemBean> data) {
        this.data = data;
    }

}
