package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SecondHomeRecommendMultipleItem implements MultiItemEntity {
    private int itemType;

    public SecondHomeRecommendMultipleItem(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
