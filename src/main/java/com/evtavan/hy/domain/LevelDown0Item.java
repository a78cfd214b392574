/*
 * Level-0 expandable header with item type 0 and CourseDirectoryItemInfo children. It holds only a
 * title, a position and whether it has items.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.renlerio.common.domain.ChaptersBean;

public class LevelDown0Item extends AbstractExpandableItem<CourseDirectoryItemInfo> implements MultiItemEntity {

    private boolean hasItem;
    private int firstIndex;
    private String title;

    public int getFirstIndex() {
        return firstIndex;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasItem() {
        return hasItem;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setHasItem(boolean hasItem) {
        this.hasItem = hasItem;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Leaves hasItem false, so a header built this way reports no items until setHasItem(true) is
     * called.
     */
    public LevelDown0Item(String title,int firstIndex) {
        this.title = title;
        this.firstIndex = firstIndex;
    }

    /**
     * Sets only hasItem and firstIndex, so title stays null unless setTitle is called.
     * bean.getVideos() must be non-null because size() is called on it.
     */
    public LevelDown0Item(ChaptersBean bean, int firstIndex) {
        this.hasItem = bean.getVideos().size() > 0;
        this.firstIndex = firstIndex;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
