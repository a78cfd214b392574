/*
 * Tags a list entry with one of eight distinct view-type codes, 1 through 8. A multi-item adapter
 * reads the code through getItemType to choose the row layout for the entry.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectionMultipleItem implements MultiItemEntity {

    public static final int TEXT = 2;
    public static final int IMG = 3;
    public static final int VOICE = 4;
    public static final int VIDEO = 5;
    public static final int FILE = 6;
    public static final int LINK = 7;
    public static final int T_ZAI = 8;
    public static final int COURSE = 1;

    private int itemType;

    /**
     * The value is not checked, so any int can be stored, including one outside the eight codes.
     */
    public CollectionMultipleItem(int itemType) {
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
