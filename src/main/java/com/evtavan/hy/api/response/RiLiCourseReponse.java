/*
 * Carries a list of RiLiCourseItem as data, kept by reference, so caller edits to the list show
 * through getData.
 */
package com.evtavan.hy.api.response;

import com.evtavan.hy.api.module.RiLiCourseItem;

import java.util.List;

public class RiLiCourseReponse extends BaseResponse {

    private List<RiLiCourseItem> data;

    public List<RiLiCourseItem> getData() {
        return data;
    }

    public void setData(List<RiLiCourseItem> data) {
        this.data = data;
    }

}
