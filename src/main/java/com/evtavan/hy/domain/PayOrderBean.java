/*
 * Serializable summary of an order: its id, its number, and the paid, unpaid and original amounts.
 */
package com.evtavan.hy.domain;

import java.io.Serializable;

public class PayOrderBean implements Serializable {

    /**
     * 订单id
     */
    private String orderId;
    /**
     * 订单编号
     */
    private String orderNo;
    /**
     * 订单已付款金额
     */
    private Double paidMoney;
    /**
     * 订单未付款金额
     */
    private Double unpaidMoney;
    /**
     * 订单原始价格
     */
    private Double originalPrice;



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

    /**
     * The amounts are boxed Doubles that start as null, so using them in arithmetic or unboxing
     * them to double throws NullPointerException until they are set.
     */
    public Double getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(Double paidMoney) {
        this.paidMoney = paidMoney;
    }

    public Double getUnpaidMoney() {
        return unpaidMoney;
    }

    public void setUnpaidMoney(Double unpaidMoney) {
        this.unpaidMoney = unpaidMoney;
    }

    public Double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(Double originalPrice) {
        this.originalPrice = originalPrice;
    }
}
