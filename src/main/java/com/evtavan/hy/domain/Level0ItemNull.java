/*
 * Empty level-0 expandable placeholder with no data of its own; item type -1 sets it apart from
 * the chapter headers that use type 0.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0ItemNull extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return -1;
    }

}
