/*
 * Row that holds one assignment category for a GuideMultipleItem list: an int id, the pagerwork
 * text, an int pageworkType and an int sort value, all set and read through plain accessors.
 */
package com.evtavan.hy.domain;

/**
 * 作业按类型
 */
public class WorkByTypeData extends GuideMultipleItem {
    private int id;
    private String pagerwork;
    private int pageworkType;
    private int sort;

    /**
     * Passes the fixed code 5 to GuideMultipleItem, so every instance carries the same value
     * there, while SubmitStringData passes 6.
     */
    public WorkByTypeData() {
        super(5);
    }

    public int getId() {
        return id;
    }

    public String getPagerwork() {
        return pagerwork;
    }

    public int getPageworkType() {
        return pageworkType;
    }

    public int getSort() {
        return sort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPagerwork(String pagerwork) {
        this.pagerwork = pagerwork;
    }

    public void setPageworkType(int pageworkType) {
        this.pageworkType = pageworkType;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
