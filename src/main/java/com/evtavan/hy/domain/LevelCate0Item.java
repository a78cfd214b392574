/*
 * Level-1 expandable child with item type 1 for one section of a chapter, built from a ChapterItem
 * and a position. The constructor copies id, title, start date, start and end times and live
 * status from the bean. It also derives hasItem from the bean's videos and its completion flag.
 * Display state such as click, live, top-chapter header, last item and index colour is set by
 * callers afterward, and jieIndexDesc formats the section number.
 */
package com.evtavan.hy.domain;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.renlerio.common.domain.ChapterItem;

public class LevelCate0Item extends AbstractExpandableItem<MultiItemEntity> implements MultiItemEntity {

    private boolean hasItem;
    private boolean hasLive;
    private boolean isLastV0Item = false;
    /**
     * topZhangId, topZhangName, isTopZhangFirstItem and showTopZhang are filled only through
     * setters; the constructor does not touch them.
     */
    private String topZhangId;
    private String topZhangName;
    private String chapterType;
    private boolean isTopZhangFirstItem = false;
    private int zhangIndex;
    private int jieIndex;
    private boolean isClick;
    /**
     * The only positional value the constructor sets; zhangIndex and jieIndex stay 0 until set.
     */
    private int firstIndex;

    private boolean showTopZhang = false;

    public String getChapterType() {
        return chapterType;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getFirstIndex() {
        return firstIndex;
    }

    public String getId() {
        return id;
    }

    public int getIndexColor() {
        return indexColor;
    }

    public int getJieIndex() {
        return jieIndex;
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

    public String getTopZhangId() {
        return topZhangId;
    }

    public String getTopZhangName() {
        return topZhangName;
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

    public boolean isHasLive() {
        return hasLive;
    }

    public boolean isLastV0Item() {
        return isLastV0Item;
    }

    public boolean isShowTopZhang() {
        return showTopZhang;
    }

    public boolean isTopZhangFirstItem() {
        return isTopZhangFirstItem;
    }

    public void setChapterType(String chapterType) {
        this.chapterType = chapterType;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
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

    public void setIndexColor(int indexColor) {
        this.indexColor = indexColor;
    }

    public void setJieIndex(int jieIndex) {
        this.jieIndex = jieIndex;
    }

    public void setLastV0Item(boolean lastV0Item) {
        isLastV0Item = lastV0Item;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setShowTopZhang(boolean showTopZhang) {
        this.showTopZhang = showTopZhang;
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

    public void setTopZhangFirstItem(boolean topZhangFirstItem) {
        isTopZhangFirstItem = topZhangFirstItem;
    }

    public void setTopZhangId(String topZhangId) {
        this.topZhangId = topZhangId;
    }

    public void setTopZhangName(String topZhangName) {
        this.topZhangName = topZhangName;
    }

    public void setZhangIndex(int zhangIndex) {
        this.zhangIndex = zhangIndex;
    }

    /**
     * hasItem is true when the bean has at least one video or its completeFlag is exactly "1" or
     * "2". For example, an empty video list with completeFlag "2" still gives true, while an empty
     * list with "0" or null gives false. bean.getVideos() must return a non-null list because
     * size() is called on it. Writing "1".equals(...) keeps a null completeFlag from throwing.
     */
    public LevelCate0Item(ChapterItem bean, int firstIndex) {
        this.id = bean.getId();
        this.title = bean.getTitle();
        this.startTime = bean.getStartTime();
        this.startDate = bean.getStartDate();
        this.endTime = bean.getEndTime();
        this.liveStatus = bean.getLiveStatus();
        this.hasItem = bean.getVideos().size() > 0 || "1".equals(bean.getCompleteFlag()) || "2".equals(bean.getCompleteFlag());
        this.firstIndex = firstIndex;
    }

    /**
     * Although these fields are declared after the constructor, Java sets up all fields before any
     * constructor body runs, so the assignments above are valid. indexColor is not set by the
     * constructor and starts at 0.
     */
    private String id;
    private String title;
    private String startTime;
    private String startDate;
    private String liveStatus;
    private String endTime;
    private int indexColor;

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Formats the raw jieIndex with Arabic digits as "第N节", so 5 gives "第5节" and the default 0
     * gives "第0节"; there is no numeral mapping like Level0Item0.getZhangIndexDesc.
     */
    public String jieIndexDesc(){
        return "第"+jieIndex+"节";
    }

}
