/*
 * Holds one order's id, order number and three monetary amounts. CourseBean stores one as its
 * deposit order. Every accessor only reads or writes its field.
 */
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {

    private String orderId ;
    private String orderNo ;
    /**
     * The amounts are boxed Double, so each may be null when unset. Assigning a null one to a
     * primitive double throws NullPointerException.
     */
    private Double unpaidMoney ;//应付款
    private Double paidMoney ;//已付款
    /**
     * Because these are binary floating-point values, a sum such as 0.1 + 0.2 gives
     * 0.30000000000000004 rather than exactly 0.3.
     */
    private Double originalPrice ;//原价

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public Double getUnpaidMoney() {
        return unpaidMoney;
    }

    public void setUnpaidMoney(Double unpaidMoney) {
        this.unpaidMoney = unpaidMoney;
    }

    public Double getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(Double paidMoney) {
        this.paidMoney = paidMoney;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
