/*
 * Describes one course card sent into a live room: id, title, cover, shelf status, prices, display
 * time and coupon details. Every field, including prices and status codes, is a String with no
 * conversion or checks. Unlike the other live models here, it neither extends BaseModel nor
 * implements Serializable.
 */
package com.evtavan.hy.api.module;

public class LiveSendCourseItem {
    private String courseId; //课程id
    private String courseTitle; //课程标题

    /**
     * The status code arrives as text, so a test looks like "1".equals(unshelveStatus) rather than
     * a numeric comparison. Any value other than 1 or 2 is passed through unchanged.
     */
    private String unshelveStatus; // 是否上架状态，1：上架，2：下架
    private String price;    //原价
    private String bestPrice; //到手价
    /**
     * showTime is text, and its unit and format are not set here.
     */
    private String showTime; //卡片展示时间
    private String showPriceType; //老带新卡片 1：没领券，2：有券，3：无券
    /**
     * reservePrice and couponId have no notes of their own. Like the prices above, they are kept
     * as raw text.
     */
    private String reservePrice;
    private String couponId;

    private String cover; //课程封面

    public String getBestPrice() {
        return bestPrice;
    }

    public String getCouponId() {
        return couponId;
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

    public String getPrice() {
        return price;
    }

    public String getReservePrice() {
        return reservePrice;
    }

    public String getShowPriceType() {
        return showPriceType;
    }

    public String getShowTime() {
        return showTime;
    }

    public String getUnshelveStatus() {
        return unshelveStatus;
    }

    public void setBestPrice(String bestPrice) {
        this.bestPrice = bestPrice;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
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

    public void setPrice(String price) {
        this.price = price;
    }

    public void setReservePrice(String reservePrice) {
        this.reservePrice = reservePrice;
    }

    public void setShowPriceType(String showPriceType) {
        this.showPriceType = showPriceType;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setUnshelveStatus(String unshelveStatus) {
        this.unshelveStatus = unshelveStatus;
    }
}
