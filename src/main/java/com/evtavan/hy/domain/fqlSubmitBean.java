/*
 * Form holder of twelve String fields for an application that carries money amounts, a loan cycle,
 * education, identity and contact details, and an order number. Every value, including the amounts
 * and the cycle, is kept as text, so callers must parse and check the values before use. The bean
 * itself does no validation or formatting, and each getter returns exactly what its setter last
 * stored, or null if the setter was never called.
 */
package com.evtavan.hy.domain;

public class fqlSubmitBean {
    /**
     * applyMoney and loanMoney are separate fields, and nothing here keeps them equal or ordered,
     * so any rule between them belongs to the caller.
     */
    private String applyMoney;
    private String collegeName;
    private String courseName;
    private String education;
    /**
     * idCard and identityType are stored as given, so an id number's format is never checked
     * against its type here.
     */
    private String idCard;
    private String identityType;
    /**
     * loanCycle is free text, and its unit is not fixed by this class.
     */
    private String loanCycle;
    private String loanMoney;
    private String name;
    /**
     * ordersNo is kept as a string, so leading zeros or letters survive.
     */
    private String ordersNo;
    /**
     * phone and qqAccount are plain strings with no format check.
     */
    private String phone;
    private String qqAccount;

    public String getApplyMoney() {
        return applyMoney;
    }

    public String getCollegeName() {
        return collegeName;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getEducation() {
        return education;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getIdentityType() {
        return identityType;
    }

    public String getLoanCycle() {
        return loanCycle;
    }

    public String getLoanMoney() {
        return loanMoney;
    }

    public String getName() {
        return name;
    }

    public String getOrdersNo() {
        return ordersNo;
    }

    public String getPhone() {
        return phone;
    }

    public String getQqAccount() {
        return qqAccount;
    }

    public void setApplyMoney(String applyMoney) {
        this.applyMoney = applyMoney;
    }

    public void setCollegeName(String collegeName) {
        this.collegeName = collegeName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setLoanCycle(String loanCycle) {
        this.loanCycle = loanCycle;
    }

    public void setLoanMoney(String loanMoney) {
        this.loanMoney = loanMoney;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdersNo(String ordersNo) {
        this.ordersNo = ordersNo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }
}
