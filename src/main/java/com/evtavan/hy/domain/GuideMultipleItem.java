package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class GuideMultipleItem implements MultiItemEntity {
    private int itemType;

    public GuideMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
