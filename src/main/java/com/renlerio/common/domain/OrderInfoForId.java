/*
 * Holds an order result as a two-level bean. The outer object wraps one ResultBean. ResultBean
 * carries the order's identifiers, status, amounts and period data, a course list and the applied
 * promotions. Every member is a plain getter or setter that stores and returns the given value
 * unchanged, with no validation or conversion, so amounts stay as the exact text they were set
 * with. Both classes implement Serializable, so the whole tree can go through standard Java
 * serialization as long as the list elements are serializable too.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

/**
 * @描述 在线报名下单
 */
public class OrderInfoForId implements Serializable {

    /**
     * This is the wrapper's only state and stays null until setResult is called, so callers
     * reading nested fields must check it first.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * Static nested, so it can be created on its own without an OrderInfoForId instance.
     */
    public static class ResultBean implements Serializable {

        private String status;
        private String orderNo;
        private String periodId;
        /**
         * The int fields default to 0 when never set, so 0 cannot be told apart from an absent
         * value, while the String fields default to null instead.
         */
        private int platformTypeId;
        private String courseType;
        /**
         * Money values in this bean are kept as strings, e.g. "12.50" stays exactly "12.50". Any
         * arithmetic needs parsing by the caller, which fails on null or non-numeric text.
         */
        private String userPurseMoney;
        private String title;
        private int periodNum;
        private String discountedPrice;// 优惠后价格
        private String payableMoney; // 订单总额
        private String useJiFen; // 积分
        /**
         * This numeric id sits alongside the string identifiers orderNo and orderNum, and nothing
         * here links or checks them against each other.
         */
        private int orderId;
        private String orderType; // 课程类型
        private String teacherMethod; //授课方式
        /**
         * The only boxed numeric field, so it stays null when unset, unlike the int fields that
         * read 0.
         */
        private Double paidMoney;
        /**
         * List references are stored as given, not copied, so later changes to the caller's list
         * show up here.
         */
        private List<CourseDetailsBean> courseDetails;
        /**
         * Each element is a PromotionDetail holding a promotionId, a type and an amount.
         */
        private List<PromotionDetail> ordersPromotionVOS;
        private String orderNum;
        private String oldMoney;
        private String cover;

        public List<CourseDetailsBean> getCourseDetails() {
            return courseDetails;
        }

        public void setCourseDetails(List<CourseDetailsBean> courseDetails) {
            this.courseDetails = courseDetails;
        }

        public String getCourseType() {
            return courseType;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDiscountedPrice() {
            return discountedPrice;
        }

        public void setDiscountedPrice(String discountedPrice) {
            this.discountedPrice = discountedPrice;
        }

        public String getOldMoney() {
            return oldMoney;
        }

        public void setOldMoney(String oldMoney) {
            this.oldMoney = oldMoney;
        }

        public String getPayableMoney() {
            return payableMoney;
        }

        public void setPayableMoney(String payableMoney) {
            this.payableMoney = payableMoney;
        }

        public int getOrderId() {
            return orderId;
        }

        public void setOrderId(int orderId) {
            this.orderId = orderId;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public String getOrderNum() {
            return orderNum;
        }

        public void setOrderNum(String orderNum) {
            this.orderNum = orderNum;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public List<PromotionDetail> getOrdersPromotionVOS() {
            return ordersPromotionVOS;
        }

        public void setOrdersPromotionVOS(List<PromotionDetail> ordersPromotionVOS) {
            this.ordersPromotionVOS = ordersPromotionVOS;
        }

        /**
         * Unboxing this result into a double throws NullPointerException when paidMoney was never
         * set.
         */
        public Double getPaidMoney() {
            return paidMoney;
        }

        public void setPaidMoney(Double paidMoney) {
            this.paidMoney = paidMoney;
        }

        public String getPeriodId() {
            return periodId;
        }

        public void setPeriodId(String periodId) {
            this.periodId = periodId;
        }

        public int getPeriodNum() {
            return periodNum;
        }

        public void setPeriodNum(int periodNum) {
            this.periodNum = periodNum;
        }

        public int getPlatformTypeId() {
            return platformTypeId;
        }

        public void setPlatformTypeId(int platformTypeId) {
            this.platformTypeId = platformTypeId;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTeacherMethod() {
            return teacherMethod;
        }

        public void setTeacherMethod(String teacherMethod) {
            this.teacherMethod = teacherMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUseJiFen() {
            return useJiFen;
        }

        public void setUseJiFen(String useJiFen) {
            this.useJiFen = useJiFen;
        }

        public String getUserPurseMoney() {
            return userPurseMoney;
        }

        public void setUserPurseMoney(String userPurseMoney) {
            this.userPurseMoney = userPurseMoney;
        }
    }
}
