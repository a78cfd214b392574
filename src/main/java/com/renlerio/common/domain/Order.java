/*
 * One order with money, status, type, complaint and display fields, all held as Strings, plus a
 * list of OrderDetails lines. Two accessor pairs, getOrderDetails/setOrderDetails and
 * getDetails/setDetails, share the single details field.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class Order  implements Serializable {
    /**
     * cateName : 近代史
     * complaintDealStatus : 已回复
     * complaintTaskId : 23
     * dueMoney : 498
     * goodsType : 1002
     * id : 1712122016560552
     * isAllQuality : 0
     * isRefund : 0
     * orderType : 4003
     * ordersNo : 2017111315330004
     * paidMoney : 0
     * platformTypeId : 2001
     * qqs : null
     * status : 3002
     * teacherMethod : 3日内
     * title : 近代史
     */

    private String cateName;
    private String complaintDealStatus;
    private String complaintTaskId;
    /**
     * dueMoney and paidMoney are text such as "498" and "0". Any balance such as 498 - 0 = 498
     * must be computed by parsing both strings, which fails on null.
     */
    private String dueMoney;
    private String goodsType;
    private String icon;
    private String id;
    /**
     * isAllQuality and isRefund are String flags such as "0", not booleans, so compare them as
     * text.
     */
    private String isAllQuality;
    private String isRefund;
    /**
     * orderType, status, goodsType and platformTypeId hold numeric-looking codes as Strings. Their
     * meanings are not defined in this class.
     */
    private String orderType;
    private String ordersNo;
    private String paidMoney;
    private String platformTypeId;
    private String qqs;
    private String status;
    private String teacherMethod;
    private String title;
    private String vipLiveState;

    /**
     * Backs both accessor pairs below. A list set through one pair is the same object returned by
     * the other.
     */
    private List<OrderDetails> details;


    public String getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getComplaintDealStatus() {
        return complaintDealStatus;
    }

    public void setComplaintDealStatus(String complaintDealStatus) {
        this.complaintDealStatus = complaintDealStatus;
    }

    public String getComplaintTaskId() {
        return complaintTaskId;
    }

    public void setComplaintTaskId(String complaintTaskId) {
        this.complaintTaskId = complaintTaskId;
    }

    public String getDueMoney() {
        return dueMoney;
    }

    public void setDueMoney(String dueMoney) {
        this.dueMoney = dueMoney;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsAllQuality() {
        return isAllQuality;
    }

    public void setIsAllQuality(String isAllQuality) {
        this.isAllQuality = isAllQuality;
    }

    public String getIsRefund() {
        return isRefund;
    }

    public void setIsRefund(String isRefund) {
        this.isRefund = isRefund;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getOrdersNo() {
        return ordersNo;
    }

    public void setOrdersNo(String ordersNo) {
        this.ordersNo = ordersNo;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public void setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
    }

    public String getPlatformTypeId() {
        return platformTypeId;
    }

    public void setPlatformTypeId(String platformTypeId) {
        this.platformTypeId = platformTypeId;
    }

    public String getQqs() {
        return qqs;
    }

    public void setQqs(String qqs) {
        this.qqs = qqs;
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

    public String getVipLiveState() {
        return vipLiveState;
    }

    /**
     * Same field as getDetails.
     */
    public List<OrderDetails> getOrderDetails() {
        return details;
    }

    public void setOrderDetails(List<OrderDetails> detailsList) {
        this.details = detailsList;
    }

    /**
     * Same field as getOrderDetails. Replacing the list here also replaces what getOrderDetails
     * returns.
     */
    public List<OrderDetails > getDetails() {
        return details;
    }

    public void setDetails(List<OrderDetails> details) {
        this.details = details;
    }
}
