/*
 * Holds one course search result as a plain bean: each getter returns the stored value and each
 * setter replaces it without checks. Unlike CourseItem, applyNum and courseType are strings here,
 * so code that moves values between the two types must convert them. Discount data comes in two
 * independent forms, a DiscountInfo object nested in HomeHeadDataResponse and a plain discount
 * string, and nothing here keeps the two in step.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.api.response.HomeHeadDataResponse;

public class CourseSearchItem extends BaseModel {
    private String categoryId;
    private String title;
    private String price;
    private String period;
    private String chapterNum;
    private String applyNum;
    private String cover;
    private String courseId;
    private String auditions;

    /**
     * Its type comes from the response package's HomeHeadDataResponse; it is stored by reference,
     * so changes made to the object after setDiscountInfo are seen through getDiscountInfo.
     */
    private HomeHeadDataResponse.DiscountInfo discountInfo;
    private String discount;
    private String payType;
    private String teachingMethod;
    private String applyNumNew;
    /**
     * applyNumNewType is the only int field; it defaults to 0, while every string field defaults
     * to null.
     */
    private int applyNumNewType;
    private String liveStatus;
    private String nextStartTime;
    private String courseType;
    /**
     * newChapterNum sits beside chapterNum; the class keeps both as separate strings and derives
     * neither from the other.
     */
    private String newChapterNum;

    public String getApplyNum() {
        return applyNum;
    }

    public String getApplyNumNew() {
        return applyNumNew;
    }

    public int getApplyNumNewType() {
        return applyNumNewType;
    }

    public String getAuditions() {
        return auditions;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getChapterNum() {
        return chapterNum;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCover() {
        return cover;
    }

    public String getDiscount() {
        return discount;
    }

    public HomeHeadDataResponse.DiscountInfo getDiscountInfo() {
        return discountInfo;
    }

    public String getLiveStatus() {
        return liveStatus;
    }

    public String getNewChapterNum() {
        return newChapterNum;
    }

    public String getNextStartTime() {
        return nextStartTime;
    }

    public String getPayType() {
        return payType;
    }

    public String getPeriod() {
        return period;
    }

    public String getPrice() {
        return price;
    }

    public String getTeachingMethod() {
        return teachingMethod;
    }

    public String getTitle() {
        return title;
    }

    public void setApplyNum(String applyNum) {
        this.applyNum = applyNum;
    }

    public void setAuditions(String auditions) {
        this.auditions = auditions;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChapterNum(String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Passing null clears the discount object, and getDiscountInfo then returns null, so callers
     * must null-check the result before using it.
     */
    public void setDiscountInfo(HomeHeadDataResponse.DiscountInfo discountInfo) {
        this.discountInfo = discountInfo;
    }

    public void setLiveStatus(String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNewChapterNum(String newChapterNum) {
        this.newChapterNum = newChapterNum;
    }

    public void setNextStartTime(String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTeachingMethod(String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
