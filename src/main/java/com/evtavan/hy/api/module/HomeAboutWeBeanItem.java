package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.HomeMultipleItem;

public class HomeAboutWeBeanItem extends HomeMultipleItem {
    public HomeAboutWeBeanItem() {
        // The item type is fixed at ABOUT_WE for every instance. No constructor accepts another type.
        super(ABOUT_WE);
    }

    /**
     * Both counts default to 0 when not set.
     */
    private int payingUserNum;
    private int registeredUserNum;

    public int getPayingUserNum() {
        return payingUserNum;
    }

    public int getRegisteredUserNum() {
        return registeredUserNum;
    }

    public void setPayingUserNum(int payingUserNum) {
        this.payingUserNum = payingUserNum;
    }

    public void setRegisteredUserNum(int registeredUserNum) {
        this.registeredUserNum = registeredUserNum;
    }
}
