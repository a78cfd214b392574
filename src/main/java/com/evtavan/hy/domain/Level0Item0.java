/*
 * Models a top-level chapter header in an expandable list built on BaseRecyclerViewAdapterHelper's
 * AbstractExpandableItem, with MultiItemEntity rows as its children. It holds a chapter id, a
 * title and a numeric chapter index. getZhangIndexDesc turns that index into a Chinese ordinal
 * label for display. The hasItem and shouldGoneZhang flags are plain state for whoever renders the
 * header, and no method in the class reads them.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Level0Item0 extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    private String zhangId;
    private String zhangTitle;
    private int firstIndex;
    /**
     * Starts as true, so a header built by either constructor reports that it has items until
     * setHasItem(false) is called.
     */
    private boolean hasItem = true;
    private int zhangIndex;
    /**
     * Only the boolean constructor or setShouldGoneZhang changes this; the (String, String)
     * constructor leaves it false.
     */
    private boolean shouldGoneZhang = false;

    /**
     * Builds a header with no id or title: zhangId and zhangTitle stay null and zhangIndex stays
     * 0. getZhangIndexDesc therefore uses its default numeral until setZhangIndex is called.
     */
    public Level0Item0(boolean shouldGoneZhang){
        this.shouldGoneZhang = shouldGoneZhang;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public String getZhangId() {
        return zhangId;
    }

    public int getZhangIndex() {
        return zhangIndex;
    }

    /**
     * Maps a zhangIndex from 1 to 40 to its Chinese numeral and wraps it as "第…章"; for example,
     * zhangIndex 3 picks "三" and returns "第三章". Any value outside 1–40, including the default 0 or
     * a negative, matches no case and keeps the initial "一", so it renders the same as index 1.
     * Indexes above 40 need added cases to get their own numeral.
     */
    public String getZhangIndexDesc() {
        String zhang = "一";
        switch (zhangIndex) {
            case 1:
                zhang = "一";
                break;
            case 2:
                zhang = "二";
                break;
            case 3:
                zhang = "三";
                break;
            case 4:
                zhang = "四";
                break;
            case 5:
                zhang = "五";
                break;
            case 6:
                zhang = "六";
                break;
            case 7:
                zhang = "七";
                break;
            case 8:
                zhang = "八";
                break;
            case 9:
                zhang = "九";
                break;
            case 10:
                zhang = "十";
                break;
            case 11:
                zhang = "十一";
                break;
            case 12:
                zhang = "十二";
                break;
            case 13:
                zhang = "十三";
                break;
            case 14:
                zhang = "十四";
                break;
            case 15:
                zhang = "十五";
                break;
            case 16:
                zhang = "十六";
                break;
            case 17:
                zhang = "十七";
                break;
            case 18:
                zhang = "十八";
                break;
            case 19:
                zhang = "十九";
                break;
            case 20:
                zhang = "二十";
                break;
            case 21:
                zhang = "二十一";
                break;
            case 22:
                zhang = "二十二";
                break;
            case 23:
                zhang = "二十三";
                break;
            case 24:
                zhang = "二十四";
                break;
            case 25:
                zhang = "二十五";
                break;
            case 26:
                zhang = "二十六";
                break;
            case 27:
                zhang = "二十七";
                break;
            case 28:
                zhang = "二十八";
                break;
            case 29:
                zhang = "二十九";
                break;
            case 30:
                zhang = "三十";
                break;
            case 31:
                zhang = "三十一";
                break;
            case 32:
                zhang = "三十二";
                break;
            case 33:
                zhang = "三十三";
                break;
            case 34:
                zhang = "三十四";
                break;
            case 35:
                zhang = "三十五";
                break;
            case 36:
                zhang = "三十六";
                break;
            case 37:
                zhang = "三十七";
                break;
            case 38:
                zhang = "三十八";
                break;
            case 39:
                zhang = "三十九";
                break;
            case 40:
                zhang = "四十";
                break;
        }
        return "第"+zhang+"章";
    }

    public String getZhangTitle() {
        return zhangTitle;
    }

    public boolean isHasItem() {
        return hasItem;
    }

    public boolean isShouldGoneZhang() {
        return shouldGoneZhang;
    }

    public void setFirstIndex(int firstIndex) {
        this.firstIndex = firstIndex;
    }

    public void setHasItem(boolean hasItem) {
        this.hasItem = hasItem;
    }

    public void setShouldGoneZhang(boolean shouldGoneZhang) {
        this.shouldGoneZhang = shouldGoneZhang;
    }

    public void setZhangId(String zhangId) {
        this.zhangId = zhangId;
    }

    public void setZhangIndex(int zhangIndex) {
        this.zhangIndex = zhangIndex;
    }

    public void setZhangTitle(String zhangTitle) {
        this.zhangTitle = zhangTitle;
    }

    /**
     * Sets only the id and title; zhangIndex and firstIndex have to be supplied through their
     * setters, and hasItem keeps its default of true.
     */
    public Level0Item0(String zhangId , String zhangTitle ){
        this.zhangId = zhangId;
        this.zhangTitle = zhangTitle;
        this.firstIndex = firstIndex;
    }

    /**
     * Level 0 marks this as a root of the expandable tree; its children are held in
     * AbstractExpandableItem's sub-item list.
     */
    @Override
    public int getLevel() {
        return 0;
    }

    /**
     * Type 0 is also returned by LevelChapter0Item, LevelDown0Item and LevelLive0Item, so an
     * adapter that mixes these classes cannot tell them apart by item type alone.
     */
    @Override
    public int getItemType() {
        return 0;
    }

}
