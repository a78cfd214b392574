/*
 * Level-0 expandable header with item type 0 and CourseDirectoryItemInfo children, built from the
 * same ChapterItem bean type that LevelCate0Item uses. It holds id, title, start date and time,
 * live status and a hasItem flag. It can be built from separate strings or from a bean and a
 * position.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;
import com.renlerio.common.domain.ChapterItem;

public class LevelLive0Item extends AbstractExpandableItem<CourseDirectoryItemInfo> implements MultiItemEntity {

    private boolean hasItem;
    private String id;
    private int firstIndex;
    private String title;
    private String startTime;
    private String startDate;
    private String liveStatus;

    public int getFirstIndex() {
        return firstIndex;
    }

    public String getId() {
        return id;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartTime() {
        return startTime;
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

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Stores id, title, startTime, startDate and liveStatus; hasItem stays false and firstIndex
     * stays 0 unless their setters are called.
     */
    public LevelLive0Item(String id, String title, String startTime, String startDate, String endTime,
                          String endDate, String chapterType, String liveStatus, String completeFlag) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.startDate = startDate;
        this.liveStatus = liveStatus;
        this.firstIndex = firstIndex;
    }


    /**
     * hasItem depends only on the video list, not on completeFlag. For example, a ChapterItem with
     * no videos and completeFlag "1" gives hasItem true in LevelCate0Item but false here.
     * bean.getVideos() must be non-null.
     */
    public LevelLive0Item(ChapterItem bean, int firstIndex) {
        this.id = bean.getId();
        this.title = bean.getTitle();
        this.startTime = bean.getStartTime();
        this.startDate = bean.getStartDate();
        this.liveStatus = bean.getLiveStatus();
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
