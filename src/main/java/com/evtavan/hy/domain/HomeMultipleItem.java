/*
 * Gives a home-screen list row only a view type, with constants naming six section kinds from 1 to
 * 6.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeMultipleItem implements MultiItemEntity {

    private int itemType;

    /**
     * Leaves itemType at 0, which matches none of the constants below until setItemType is called.
     */
    public HomeMultipleItem() {

    }

    public HomeMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
    public static final int COURSE_IMAGE = 1;
    public static final int COURSE_APPOINTMENT = 2;
    public static final int RECENT_SIGN_UP = 3;
    public static final int FACULTY_TEAM = 4;
    public static final int ABOUT_WE = 5;
    public static final int SCHOOL_COOPERATION = 6;

}
