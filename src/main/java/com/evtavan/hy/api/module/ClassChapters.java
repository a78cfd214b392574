/*
 * Holds a list of chapters and a total count. The two are set independently, so the count is not
 * derived from the list size.
 */
package com.evtavan.hy.api.module;

import com.renlerio.common.domain.Chapter;

import java.util.List;

public class ClassChapters extends BaseModel{

    private List<Chapter> chapters;
    /**
     * Defaults to 0 until set.
     */
    private int totalCount;

    public List<Chapter> getChapters() {
        return chapters;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
