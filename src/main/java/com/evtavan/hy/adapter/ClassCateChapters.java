/*
 * Holds a list of chapter items with a total count, exposing the fields total and data through
 * accessors whose names differ from the field names.
 */
package com.evtavan.hy.adapter;

import com.evtavan.hy.api.module.BaseModel;
import com.renlerio.common.domain.ChapterItem;

import java.util.List;

public class ClassCateChapters extends BaseModel {
    private int total;
    private List<ChapterItem> data;

    public List<ChapterItem> getChapters() {
        return data;
    }

    public void setChapters(List<ChapterItem> chapterItemList) {
        this.data = chapterItemList;
    }

    public int getTotalCount() {
        return total;
    }

    public void setTotalCount(int totalCount) {
        this.total = totalCount;
    }
}
