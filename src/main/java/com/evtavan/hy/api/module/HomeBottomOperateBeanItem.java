/*
 * Wraps one HomeBottomOperateResponse.DataBean as a MultipleItem of the caller's item type. The
 * constructor passes the type to super first and then stores the bean reference as given. The
 * setter can replace it later.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomeBottomOperateResponse;
import com.evtavan.hy.domain.MultipleItem;

public class HomeBottomOperateBeanItem extends MultipleItem {
    public HomeBottomOperateBeanItem(int itemType, HomeBottomOperateResponse.DataBean homeBottomOperateBean) {
        super(itemType);
        this.homeBottomOperateBean = homeBottomOperateBean;
    }

    private HomeBottomOperateResponse.DataBean homeBottomOperateBean;


    public HomeBottomOperateResponse.DataBean getHomeBottomOperateBean() {
        return homeBottomOperateBean;
    }

    public void setHomeBottomOperateBean(HomeBottomOperateResponse.DataBean homeBottomOperateBean) {
        this.homeBottomOperateBean = homeBottomOperateBean;
    }
}
