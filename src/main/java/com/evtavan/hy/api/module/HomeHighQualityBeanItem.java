/*
 * Wraps one HighQualityCoursesResponse as a MultipleItem whose item type the caller supplies. The
 * constructor hands the type to super before storing the response, which is kept by reference and
 * may be null.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HighQualityCoursesResponse;
import com.evtavan.hy.domain.MultipleItem;

public class HomeHighQualityBeanItem extends MultipleItem {
    public HomeHighQualityBeanItem(int itemType, HighQualityCoursesResponse homeHighQualityListBean) {
        super(itemType);
        this.homeHighQualityListBean = homeHighQualityListBean;
    }

    private HighQualityCoursesResponse homeHighQualityListBean;

    public HighQualityCoursesResponse getHomeHighQualityListBean() {
        return homeHighQualityListBean;
    }

    public void setHomeHighQualityListBean(HighQualityCoursesResponse homeHighQualityListBean) {
        this.homeHighQualityListBean = homeHighQualityListBean;
    }
}
