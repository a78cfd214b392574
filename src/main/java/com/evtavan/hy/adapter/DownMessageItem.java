/*
 * Holds a download listing's period, total count and chapter list as a BaseModel subclass, with
 * plain getters and setters that do no checks or copying.
 */
package com.evtavan.hy.adapter;

import com.evtavan.hy.api.module.BaseModel;
import com.renlerio.common.domain.ChaptersBean;

import java.util.List;

public class DownMessageItem extends BaseModel {
    private String period;
    private int totalCount;
    private List<ChaptersBean> chapters;

    public List<ChaptersBean> getChapters() {
        return chapters;
    }

    public String getPeriod() {
        return period;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setChapters(List<ChaptersBean> chapters) {
        this.chapters = chapters;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
