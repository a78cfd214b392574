/*
 * Describes one coupon: its id, name, number, face amount, limit amount, receive count, use and
 * issuing status, validity window, issuing platform, scope and scope description, school id, and
 * the courses it applies to. Amounts, counts and times are all Strings, so any arithmetic or date
 * comparison needs the caller to parse them first. Course scope is a list of CouponCourse objects,
 * each holding just a course id.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class Coupon implements Serializable {
    //id
    private String id;
    //优惠券名称
    private String couponName;
    //优惠券编号
    private String couponNo;
    //面额
    private String amount;
    //使用状态
    private String useStatus;
    /**
     * Kept as text like amount, so comparing "50" with "100" as Strings puts "100" first; parse
     * both to compare them by value.
     */
    private String limitAmount;
    private String receiveNum;
    //使用开始时间
    private String useStartTime;
    //使用结束时间
    private String useEndTime;
    //发放平台
    private String issuingPlatform;
    //发放状态
    private String issuingStatus;
    /**
     * useScope and useScopeDesc are set independently, so the description is not derived from the
     * scope here.
     */
    private String useScope;
    private String useScopeDesc;
    //学校ID
    private String schoolIdFk;

    /**
     * Stored by reference and null until setCouponCourseList runs; null and an empty list are
     * separate states. CouponCourse is a non-static inner class, so outside this class each one is
     * created as coupon.new CouponCourse().
     */
    private List<CouponCourse> couponCourseList;

    //使用范围
    public class CouponCourse implements Serializable {
        //课程id
        private String courseId;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
    }

    public String getUseScopeDesc() {
        return useScopeDesc;
    }

    public void setUseScopeDesc(String useScopeDesc) {
        this.useScopeDesc = useScopeDesc;
    }

    public String getAmount() {
        return amount;
    }

    public List<CouponCourse> getCouponCourseList() {
        return couponCourseList;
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

    public String getUseStartTime() {
        return useStartTime;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCouponCourseList(List<CouponCourse> couponCourseList) {
        this.couponCourseList = couponCourseList;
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

    public void setUseStartTime(String useStartTime) {
        this.useStartTime = useStartTime;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }
}
