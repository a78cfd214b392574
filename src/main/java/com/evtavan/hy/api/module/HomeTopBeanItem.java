/*
 * Wraps one HomePageTopDatasResponse.DataBean as a typed multi-item entry. The type goes to the
 * MultipleItem constructor, and the bean is held by reference, read and replaced through
 * getHomeTopInfoBean and setHomeTopInfoBean.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.domain.MultipleItem;

public class HomeTopBeanItem extends MultipleItem{

    private HomePageTopDatasResponse.DataBean homeTopInfoBean;

    public HomeTopBeanItem(int itemType, HomePageTopDatasResponse.DataBean mHomeTopInfoBean) {
        super(itemType);
        this.homeTopInfoBean = mHomeTopInfoBean;
    }

    public HomePageTopDatasResponse.DataBean getHomeTopInfoBean() {
        return homeTopInfoBean;
    }

    public void setHomeTopInfoBean(HomePageTopDatasResponse.DataBean mHomeTopInfoBean) {
        this.homeTopInfoBean = mHomeTopInfoBean;
    }
}
