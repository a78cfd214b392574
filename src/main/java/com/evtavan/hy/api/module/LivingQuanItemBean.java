/*
 * Wraps a list of ListEntity records together with a separate int count. The outer class only
 * stores that list and number. Each ListEntity holds thirteen text values about a coupon, a course
 * and its prices and statuses, with no parsing or checks. ListEntity is an inner, non-static
 * class, so every instance is bound to an enclosing LivingQuanItemBean.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LivingQuanItemBean {
    private List<ListEntity> list;
    /**
     * Kept apart from list: neither setter updates the other, so num can differ from list.size()
     * and stays 0 if never set.
     */
    private int num;

    /**
     * Returns the stored list itself, not a copy, and null before setList has been called.
     */
    public List<ListEntity> getList() {
        return list;
    }

    public int getNum() {
        return num;
    }

    public void setList(List<ListEntity> list) {
        this.list = list;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * Because this class is not static, code outside the bean must create instances as outer.new
     * ListEntity(), and each instance keeps a hidden reference to its outer object.
     */
    public class ListEntity {
        private String bestPrice;
        /**
         * Status values such as this and receiveStatus are free text; no allowed set of values is
         * defined here.
         */
        private String buyStatus;
        private String couponId;
        private String couponTitle;
        private String courseId;
        /**
         * coursePrice, reservePrice and bestPrice are separate strings with no arithmetic or
         * ordering check between them.
         */
        private String coursePrice;
        private String courseTitle;
        private String cover;
        private String receiveStatus;
        private String reservePrice;
        private String showPriceType;
        private String showTime;
        /**
         * Stored and returned exactly as given, with no interpretation in this class.
         */
        private String unshelveDicFk;

        public String getBestPrice() {
            return bestPrice;
        }

        public String getBuyStatus() {
            return buyStatus;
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

        public String getCoursePrice() {
            return coursePrice;
        }

        public String getCourseTitle() {
            return courseTitle;
        }

        public String getCover() {
            return cover;
        }

        public String getReceiveStatus() {
            return receiveStatus;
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

        public String getUnshelveDicFk() {
            return unshelveDicFk;
        }

        public void setBestPrice(String bestPrice) {
            this.bestPrice = bestPrice;
        }

        public void setBuyStatus(String buyStatus) {
            this.buyStatus = buyStatus;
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

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setCourseTitle(String courseTitle) {
            this.courseTitle = courseTitle;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setReceiveStatus(String receiveStatus) {
            this.receiveStatus = receiveStatus;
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

        public void setUnshelveDicFk(String unshelveDicFk) {
            this.unshelveDicFk = unshelveDicFk;
        }
    }
}
