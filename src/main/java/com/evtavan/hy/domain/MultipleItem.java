/*
 * Generic multi-type list entry that carries only a view type, normally one of the constants
 * below, so an adapter can choose a layout for each row.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MultipleItem implements MultiItemEntity {

    public static final int TOP = 1;
    public static final int YUYUE = 2;
    public static final int CENTER = 3;
    public static final int BOUTIQUE_BOTTOM = 4;
    public static final int BOUTIQUE = 5;
    public static final int NORMAL = 6;
    public static final int FOOTER = 7;
    public static final int TASKINFO = 8;
    public static final int RECENT_SIGN_UP = 9;
    public static final int SECKILL = 10;
    public static final int BOTTOM_OPERATE_IMAGE = 11;
    public static final int BILLBOARD = 12;
    public static final int HIGH_QUALITY_COURSE = 13;

    /**
     * Not checked against the constants: the constructor and setItemType accept any int, and the
     * type can change after creation.
     */
    private int itemType;
    public MultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
