/*
 * Wraps one ChapterItem as a row for a multi-type list adapter, reporting the fixed view type 6
 * whatever the chapter holds.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.ChapterItem;

public class CourseLiveItem implements MultiItemEntity {
    private ChapterItem mChapterItem;

    /**
     * Accepts null; nothing here checks the item.
     */
    public CourseLiveItem(ChapterItem item) {
        mChapterItem = item;
    }

    public ChapterItem getChapterItem() {
        return mChapterItem;
    }

    public void setChapterItem(ChapterItem chapterItem) {
        this.mChapterItem = chapterItem;
    }

    @Override
    public int getItemType() {
        return 6;
    }
}
