/*
 * Wraps one HomeMiaoCourseListBean as a typed multi-item entry. Its setter is named
 * setHomeLittleCourseBean but replaces this same HomeMiaoCourseListBean field, so callers must
 * look for it under that name.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class HomeSeckillCourseBeanItem extends MultipleItem {

    private HomeMiaoCourseListBean homeMiaoCourseListBean;

    public HomeSeckillCourseBeanItem(int itemType, HomeMiaoCourseListBean homeMiaoCourseListBean) {
        super(itemType);
        this.homeMiaoCourseListBean = homeMiaoCourseListBean;
    }

    public HomeMiaoCourseListBean getHomeMiaoCourseListBean() {
        return homeMiaoCourseListBean;
    }

    public void setHomeLittleCourseBean(HomeMiaoCourseListBean mHomeMiaoCourseListBean) {
        this.homeMiaoCourseListBean = mHomeMiaoCourseListBean;
    }
}
