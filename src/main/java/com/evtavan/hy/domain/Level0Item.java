/*
 * Builds the top level of an expandable course directory, one header per chapter. It extends the
 * adapter library's expandable item with CourseDirectoryInfo children, and it reports level 0 and
 * item type 0. A header is built either from a Chapter object or from separate strings. From a
 * Chapter it also records whether that chapter has videos, which the existing comment ties to the
 * arrow icon.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evtavan.hy.api.module.CourseDirectoryInfo;
import com.renlerio.common.domain.Chapter;

public class Level0Item extends AbstractExpandableItem<CourseDirectoryInfo>
        implements MultiItemEntity {
    private String id;
    private String title;
    private String startTime;
    private String startDate;
    private String liveStatus;
    private boolean hasItem;//是否有子项，主要用于朝上或朝下图标的显示

    /**
     * Position value supplied by the caller through the first constructor or setFirstIndex; it
     * reads 0 otherwise.
     */
    private int firstIndex;

    /**
     * Copies the fields out of chapter instead of keeping the object. Later changes to the chapter
     * are not reflected. A null chapter throws NullPointerException.
     */
    public Level0Item(Chapter chapter, int firstIndex) {
        this.id = chapter.getId();
        this.title = chapter.getTitle();
        this.startTime = chapter.getStartTime();
        this.startDate = chapter.getStartDate();
        this.liveStatus = chapter.getLiveStatus();
        // True when the chapter has at least one video. For example, a chapter with 3 videos gives
        // size 3 > 0, which is true, and one with none gives false.
        this.hasItem = chapter.getVideos().size() > 0 ? true : false;
        this.firstIndex = firstIndex;
    }

    public Level0Item(String chapterId, String chapterTitle, String liveStartTime, String liveStartDate, String videoId,
                      String videoTitle, String videoDuration, String liveStatus, String videoStatus) {
        this.id = chapterId;
        this.title = chapterTitle;
        this.startTime = liveStartTime;
        this.startDate = liveStartDate;
        this.liveStatus = liveStatus;
        this.firstIndex = firstIndex;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    @Override
    public int getItemType() {
        // Always 0, the same value getLevel returns, so every instance shares one view type.
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isHasItem() {
        return hasItem;
    }

    public void setHasItem(boolean hasItem) {
        this.hasItem = hasItem;
    }
}
