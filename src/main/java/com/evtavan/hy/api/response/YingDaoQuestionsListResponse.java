/*
 * Carries a list of YinTiMuBean questions as data on top of BaseResponse, with a plain getter and
 * setter.
 */
package com.evtavan.hy.api.response;

import java.util.List;

/**
 * @name 引导页
 */
public class YingDaoQuestionsListResponse extends BaseResponse {
    private List<YinTiMuBean> data;

    public List<YinTiMuBean> getData() {
        return data;
    }

    public void setData(List<YinTiMuBean> data) {
        this.data = data;
    }
}
