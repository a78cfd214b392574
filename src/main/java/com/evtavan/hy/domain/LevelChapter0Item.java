/*
 * Level-0 expandable header with item type 0 for one chapter, whose children are
 * CourseDirectoryItemInfo entries. It holds id, title, start date and time and live status.
 * hasItem is derived from the source bean's videos, while hasLive and isClick are display flags
 * set by callers. It has two constructors: one takes separate strings, the other takes a
 * ChapterInfoItem and a position.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.api.module.CourseDirectoryItemInfo;

public class LevelChapter0Item extends AbstractExpandableItem<CourseDirectoryItemInfo> implements MultiItemEntity {

    private boolean hasItem;
    private String id;
    private boolean hasLive;
    private boolean isClick;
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

    public boolean isClick() {
        return isClick;
    }

    public boolean isHasItem() {
        return hasItem;
    }

    public boolean isHasLive() {
        return hasLive;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setHasItem(boolean hasItem) {
        this.hasItem = hasItem;
    }

    public void setHasLive(boolean hasLive) {
        this.hasLive = hasLive;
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
     * Stores id, title, startTime, startDate and liveStatus. hasItem stays false and firstIndex
     * stays 0 unless set through their setters.
     */
    public LevelChapter0Item(String id,String title,String startTime,String startDate, String endTime,
                             String endDate, String chapterType, String liveStatus, String completeFlag) {
        this.id = id;
        this.title = title;
        this.startTime = startTime;
        this.startDate = startDate;
        this.liveStatus = liveStatus;
        this.firstIndex = firstIndex;
    }


    /**
     * hasItem is true only when bean.getVideos() has at least one element, and that list must be
     * non-null. There is no completion-flag check here, unlike LevelCate0Item.
     */
    public LevelChapter0Item(ChapterInfoItem bean, int firstIndex) {
        this.id = bean.getId();
        this.title = bean.getTitle();
        this.startTime = bean.getStartTime();
        this.startDate = bean.getStartDate();
        this.liveStatus = bean.getLiveStatus();
        this.hasItem = bean.getVideos().size() > 0;
        this.firstIndex = firstIndex;
    }

    /**
     * Level 0 makes this a root that the expandable adapter can expand to show its
     * CourseDirectoryItemInfo children.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
