/*
 * Carries a record of fifteen text values about a coupon and a course, each set and read through
 * its own setter and getter, with no conversion, validation or link between fields.
 */
package com.evtavan.hy.api.module;

/**
 * There is no constructor of its own, so a new instance starts with every field null until its
 * setter runs.
 */
public class LiveSendQuanItem {
    /**
     * Money amounts such as this and price are kept as text, so any comparison or arithmetic needs
     * the caller to parse them; a null or non-numeric value is stored as given.
     */
    private String bestPrice;
    private String biggestPreference;
    private String couponId;
    private String couponTitle;
    private String courseId;
    private String courseTitle;
    private String cover;
    /**
     * Held as text; nothing here checks that it is a number or lies in any range.
     */
    private String deductionPercentage;
    /**
     * The end and start times are separate strings and nothing orders them, so an end earlier than
     * the start is stored unchanged.
     */
    private String effectiveEndTime;
    private String effectiveStartTime;
    private String price;
    private String showTime;
    /**
     * A free-form string; no fixed set of values is enforced here.
     */
    private String type;
    private String usageRule;
    /**
     * Stored apart from price and bestPrice; the class never compares them.
     */
    private String useLimitAmount;

    public String getBestPrice() {
        return bestPrice;
    }

    public String getBiggestPreference() {
        return biggestPreference;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getCover() {
        return cover;
    }

    public String getDeductionPercentage() {
        return deductionPercentage;
    }

    public String getEffectiveEndTime() {
        return effectiveEndTime;
    }

    public String getEffectiveStartTime() {
        return effectiveStartTime;
    }

    public String getPrice() {
        return price;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getType() {
        return type;
    }

    public String getUsageRule() {
        return usageRule;
    }

    public String getUseLimitAmount() {
        return useLimitAmount;
    }

    /**
     * Each setter overwrites its one field outright, null included, and never touches any other
     * field.
     */
    public void setBestPrice(String bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setBiggestPreference(String biggestPreference) {
        this.biggestPreference = biggestPreference;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setDeductionPercentage(String deductionPercentage) {
        this.deductionPercentage = deductionPercentage;
    }

    public void setEffectiveEndTime(String effectiveEndTime) {
        this.effectiveEndTime = effectiveEndTime;
    }

    public void setEffectiveStartTime(String effectiveStartTime) {
        this.effectiveStartTime = effectiveStartTime;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUsageRule(String usageRule) {
        this.usageRule = usageRule;
    }

    public void setUseLimitAmount(String useLimitAmount) {
        this.useLimitAmount = useLimitAmount;
    }
}
