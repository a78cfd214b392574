/*
 * Wraps one HomeBillBoardListBean as a MultipleItem whose item type the caller supplies. The
 * constructor stores the bean reference unchanged, and null is accepted.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class HomeBillBoardBeanItem extends MultipleItem {

    public HomeBillBoardBeanItem(int itemType, HomeBillBoardListBean homeBillBoardListBean) {
        super(itemType);
        this.homeBillBoardListBean = homeBillBoardListBean;
    }

    private HomeBillBoardListBean homeBillBoardListBean;

    public HomeBillBoardListBean getHomeBillBoardListBean() {
        return homeBillBoardListBean;
    }

    public void setHomeBillBoardListBean(HomeBillBoardListBean homeBillBoardListBean) {
        this.homeBillBoardListBean = homeBillBoardListBean;
    }
}
