/*
 * Wraps one HomeTopImageResponse as a typed HomeMultipleItem entry. Its setter is named
 * setHomeTopInfoBean, yet it replaces the same response that getHomeTopImageResponse returns.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.HomeMultipleItem;

public class HomeTopImageBeanItem extends HomeMultipleItem{

    private HomeTopImageResponse homeTopImageResponse;

    public HomeTopImageBeanItem(int itemType, HomeTopImageResponse mHomeTopImageResponse) {
        super(itemType);
        this.homeTopImageResponse = mHomeTopImageResponse;
    }

    public HomeTopImageResponse getHomeTopImageResponse() {
        return homeTopImageResponse;
    }

    public void setHomeTopInfoBean(HomeTopImageResponse mHomeTopImageResponse) {
        this.homeTopImageResponse = mHomeTopImageResponse;
    }
}
