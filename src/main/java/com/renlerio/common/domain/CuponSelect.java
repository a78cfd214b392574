/*
 * Holds one coupon entry as text fields with getters and setters and no logic of its own. Amounts,
 * limits, counts, flags and the validity window are all Strings, so nothing here checks that an
 * amount is numeric, that useStartTime comes before useEndTime, or that a flag holds a known
 * value. The explicit no-argument constructor leaves every field null.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CuponSelect implements Serializable {
    /**
     * amount and limitAmount are both text, so comparing them needs numeric parsing; a plain
     * string comparison puts "100" before "20".
     */
    private String amount;
    private String couponName;
    private String  couponNo;
    private String id;
    /**
     * A String flag, not a boolean, so isSelect can be null, empty or any text; this class gives
     * it no default.
     */
    private String isSelect;
    private String  issuingPlatform;
    private String issuingStatus;
    private String limitAmount;
    /**
     * Held as text like the other counts, so an absent value is null rather than 0.
     */
    private String receiveNum;
    private String schoolIdFk;
    private String useEndTime;
    /**
     * useScope and useScopeDesc are set separately; nothing here derives the description from the
     * scope value, so the two can disagree.
     */
    private String useScope;
    private String  useScopeDesc;
    private String useStartTime;
    private String  useStatus;

    public CuponSelect() {
    }

    public String getAmount() {
        return amount;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getId() {
        return id;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getIssuingPlatform() {
        return issuingPlatform;
    }

    public String getIssuingStatus() {
        return issuingStatus;
    }

    public String getLimitAmount() {
        return limitAmount;
    }

    public String getReceiveNum() {
        return receiveNum;
    }

    public String getSchoolIdFk() {
        return schoolIdFk;
    }

    public String getUseEndTime() {
        return useEndTime;
    }

    public String getUseScope() {
        return useScope;
    }

    public String getUseScopeDesc() {
        return useScopeDesc;
    }

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSelect(String isSelect) {
        this.isSelect = isSelect;
    }

    public void setIssuingPlatform(String issuingPlatform) {
        this.issuingPlatform = issuingPlatform;
    }

    public void setIssuingStatus(String issuingStatus) {
        this.issuingStatus = issuingStatus;
    }

    public void setLimitAmount(String limitAmount) {
        this.limitAmount = limitAmount;
    }

    public void setReceiveNum(String receiveNum) {
        this.receiveNum = receiveNum;
    }

    public void setSchoolIdFk(String schoolIdFk) {
        this.schoolIdFk = schoolIdFk;
    }

    public void setUseEndTime(String useEndTime) {
        this.useEndTime = useEndTime;
    }

    public void setUseScope(String useScope) {
        this.useScope = useScope;
    }

    public void setUseScopeDesc(String useScopeDesc) {
        this.useScopeDesc = useScopeDesc;
    }

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
