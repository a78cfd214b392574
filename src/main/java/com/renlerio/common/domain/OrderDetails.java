/*
 * One line of an order: the course reference, title, cover, description, price and goods type,
 * plus complaint fields. All values are Strings that are only stored and returned.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class OrderDetails implements Serializable {
    /**
     * courseIdFk : 4737
     * courseTitle : 近代史2.1
     * detailId : 1712112152140555
     * ordersIdFk : 1712112152141300
     * ordersNo : 2017111315330004
     */

    private String courseCover;
    /**
     * courseIdFk and ordersIdFk refer to a course and its parent order by id. Nothing here checks
     * them against Order.id or Order.ordersNo.
     */
    private String courseIdFk;
    private String courseTitle;
    private String detailId;
    private String ordersIdFk;
    private String ordersNo;
    private String descr;
    /**
     * The price is text and must be parsed before any totals are summed, and parsing fails on null
     * or blank values.
     */
    private String price;
    private String goodsType;

    /**
     * Complaint id and status are per line here, separate from the order-level fields of the same
     * names in Order, and the two can differ.
     */
    private String complaintTaskId;
    private String complaintDealStatus;

    public String getComplaintTaskId() {
        return complaintTaskId;
    }

    public String getComplaintDealStatus() {
        return complaintDealStatus;
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCourseCover() {
        return courseCover;
    }

    public void setCourseCover(String courseCover) {
        this.courseCover = courseCover;
    }

    public String getCourseIdFk() {
        return courseIdFk;
    }

    public void setCourseIdFk(String courseIdFk) {
        this.courseIdFk = courseIdFk;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getDetailId() {
        return detailId;
    }

    public void setDetailId(String detailId) {
        this.detailId = detailId;
    }

    public String getOrdersIdFk() {
        return ordersIdFk;
    }

    public void setOrdersIdFk(String ordersIdFk) {
        this.ordersIdFk = ordersIdFk;
    }

    public String getOrdersNo() {
        return ordersNo;
    }

    public void setOrdersNo(String ordersNo) {
        this.ordersNo = ordersNo;
    }
}
