/*
 * Holds one course list item as text fields with getters and setters and no logic. Every field,
 * including counts, price and dates, is a String that stays null until set, so formatting and
 * parsing fall to callers. Unlike Courses, it carries no teacher data.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class HomeCoursesTwo implements Serializable {
    private String applyNum ;//报名人数
    /**
     * chapterStartDate and chapterStartTime are separate strings; nothing here joins them into one
     * moment or checks that both are set.
     */
    private String chapterStartDate ;
    private String chapterStartTime ;
    private String cover ;//封面
    /**
     * A chapter number kept as text, so sorting by it as a string puts "10" before "9".
     */
    private String endChapterNumber ;//到直播哪节课
    private String id ;
    /**
     * A status code as text; this class does not map it to labels, so callers interpret it.
     */
    private String liveStatusDicFk ;//直播状态（课程状态）
    private String price ;
    private String startTime ;
    private String title ;//标题
    /**
     * A text code per its comment, kept as given with no check against a fixed set.
     */
    private String typeDicFk ;//课程类型（选修/必修）

    public String getApplyNum() {
        return applyNum;
    }

    public String getChapterStartDate() {
        return chapterStartDate;
    }

    public String getChapterStartTime() {
        return chapterStartTime;
    }

    public String getCover() {
        return cover;
    }

    public String getEndChapterNumber() {
        return endChapterNumber;
    }

    public String getId() {
        return id;
    }

    public String getLiveStatusDicFk() {
        return liveStatusDicFk;
    }

    public String getPrice() {
        return price;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeDicFk() {
        return typeDicFk;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setChapterStartDate(String chapterStartDate) {
        this.chapterStartDate = chapterStartDate;
    }

    public void setChapterStartTime(String chapterStartTime) {
        this.chapterStartTime = chapterStartTime;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setEndChapterNumber(String endChapterNumber) {
        this.endChapterNumber = endChapterNumber;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLiveStatusDicFk(String liveStatusDicFk) {
        this.liveStatusDicFk = liveStatusDicFk;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeDicFk(String typeDicFk) {
        this.typeDicFk = typeDicFk;
    }
}
