/*
 * Child row at level 1 with item type 1, describing one section of a chapter: chapter id, title,
 * section and chapter indexes, play state, click state and live status. Values come only from the
 * constructor and setters. Apart from the fixed level and type, the class has no logic.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class LevelCate0ForNewPersonItem extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    private boolean hasItem;

    /**
     * An int rather than a boolean; the constructor replaces the default 0 with whatever the
     * caller passes.
     */
    private int hasPlayed = 0;
    private boolean isLastV0Item = false;
    private String topZhangName;
    private String chapterId;
    private String title;
    private int zhangIndex;
    private int jieIndex;
    private int firstIndex;
    private boolean isClick;
    private String liveStatus;

    public String getChapterId() {
        return chapterId;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public int getHasPlayed() {
        return hasPlayed;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getTitle() {
        return title;
    }

    public int getZhangIndex() {
        return zhangIndex;
    }


    public boolean isClick() {
        return isClick;
    }

    public boolean isHasItem() {
        return hasItem;
    }

    public boolean isLastV0Item() {
        return isLastV0Item;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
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

    public void setHasPlayed(int hasPlayed) {
        this.hasPlayed = hasPlayed;
    }

    public void setLastV0Item(boolean lastV0Item) {
        isLastV0Item = lastV0Item;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setZhangIndex(int zhangIndex) {
        this.zhangIndex = zhangIndex;
    }

    /**
     * Sets chapterId, title, hasPlayed and jieIndex. hasItem and isClick stay false, liveStatus
     * stays null, and zhangIndex and firstIndex stay 0 until their setters run.
     */
    public LevelCate0ForNewPersonItem(String chapterId, int jieIndex, String title, int hasPlayed) {
        this.chapterId = chapterId;
        this.title = title;
        this.hasPlayed = hasPlayed;
        this.jieIndex = jieIndex;
    }

    /**
     * Shares level 1 and item type 1 with LevelCate0Item, so both render with the same view type
     * under a level-0 header.
     */
    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }


}
