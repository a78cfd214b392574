/*
 * Holds one account's profile data as forty-seven String fields, each with a plain getter and
 * setter, and extends BaseModel. Every field starts null, and a setter replaces exactly one field.
 * Values that look numeric, boolean, dated or list-like are all kept as String, so callers parse
 * and compare the text themselves. No field is derived from another, and no cross-field rule is
 * enforced.
 */
package com.evtavan.hy.api.module;

public class MyInfoAll extends BaseModel {
    private String account;
    /**
     * age and birthday are stored separately and neither is computed from the other, so they can
     * disagree.
     */
    private String age;
    private String birthday;
    /**
     * cardNo and cardType are two unlinked strings; nothing checks that the number fits the type.
     */
    private String cardNo;
    private String cardType;
    /**
     * mobile, certMobile and relevanceMobile are three independent fields; setting one never
     * updates the others.
     */
    private String certMobile;
    private String college;
    private String description;
    /**
     * Flag-like values such as this, isWechatUser, needBindPhone, pwdNeedPerfect and
     * showAccountList are Strings rather than booleans, so a caller decides which texts mean true
     * and must handle null.
     */
    private String disabled;
    private String education;
    private String email;
    private String employmentStatus;
    private String gender;
    /**
     * Creation and modification times are kept as unparsed text, with no ordering check between
     * them.
     */
    private String gmtCreate;
    private String gmtModified;
    private String headIcon;
    private String incomeRange;
    /**
     * Free text; no allowed set of status values is defined here.
     */
    private String informationStatus;
    private String inviteLinkId;
    /**
     * A String despite the is-prefix; its accessors are getIsWechatUser and setIsWechatUser.
     */
    private String isWechatUser;
    private String major;
    private String mobile;
    private String needBindPhone;
    private String nick;
    private String occupation;
    private String openId;
    private String personalSignature;
    private String province;
    private String pwdNeedPerfect;
    /**
     * Stored as text, so leading zeros or non-digit characters pass through unchanged.
     */
    private String qq;
    private String realName;
    private String regType;
    /**
     * province and region are separate strings with no link kept between them.
     */
    private String region;
    private String relevanceMobile;
    private String school;
    /**
     * Holds a single String, not a collection.
     */
    private String showAccountList;
    private String stuId;
    private String systemId;
    private String terminalType;
    private String theClass;
    /**
     * Kept as a plain String field and returned unchanged by getToken, like every other value
     * here.
     */
    private String token;
    /**
     * uid, openId, unionId, stuId and systemId are separate identifiers; nothing here maps one to
     * another or checks for duplicates.
     */
    private String uid;
    private String unionId;
    /**
     * Despite the name this holds a single String, not a list; any structure inside it must be
     * parsed by the caller.
     */
    private String userContactDTOList;
    private String userRange;
    /**
     * wechatNick, weixin and nick are independent text values; setting one leaves the others as
     * they were.
     */
    private String wechatNick;
    private String weixin;

    /**
     * Getters return the stored value directly, or null if its setter was never called.
     */
    public String getAccount() {
        return account;
    }

    public String getAge() {
        return age;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getCertMobile() {
        return certMobile;
    }

    public String getCollege() {
        return college;
    }

    public String getDescription() {
        return description;
    }

    public String getDisabled() {
        return disabled;
    }

    public String getEducation() {
        return education;
    }

    public String getEmail() {
        return email;
    }

    public String getEmploymentStatus() {
        return employmentStatus;
    }

    public String getGender() {
        return gender;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getGmtModified() {
        return gmtModified;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public String getIncomeRange() {
        return incomeRange;
    }

    public String getInformationStatus() {
        return informationStatus;
    }

    public String getInviteLinkId() {
        return inviteLinkId;
    }

    public String getIsWechatUser() {
        return isWechatUser;
    }

    public String getMajor() {
        return major;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNeedBindPhone() {
        return needBindPhone;
    }

    public String getNick() {
        return nick;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPersonalSignature() {
        return personalSignature;
    }

    public String getProvince() {
        return province;
    }

    public String getPwdNeedPerfect() {
        return pwdNeedPerfect;
    }

    public String getQq() {
        return qq;
    }

    public String getRealName() {
        return realName;
    }

    public String getRegType() {
        return regType;
    }

    public String getRegion() {
        return region;
    }

    public String getRelevanceMobile() {
        return relevanceMobile;
    }

    public String getSchool() {
        return school;
    }

    public String getShowAccountList() {
        return showAccountList;
    }

    public String getStuId() {
        return stuId;
    }

    public String getSystemId() {
        return systemId;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public String getTheClass() {
        return theClass;
    }

    public String getToken() {
        return token;
    }

    public String getUid() {
        return uid;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getUserContactDTOList() {
        return userContactDTOList;
    }

    public String getUserRange() {
        return userRange;
    }

    public String getWechatNick() {
        return wechatNick;
    }

    public String getWeixin() {
        return weixin;
    }

    /**
     * Each setter replaces exactly one field and accepts null without complaint.
     */
    public void setAccount(String account) {
        this.account = account;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setCertMobile(String certMobile) {
        this.certMobile = certMobile;
    }

    public void setCollege(String college) {
        this.college = college;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(String disabled) {
        this.disabled = disabled;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setEmploymentStatus(String employmentStatus) {
        this.employmentStatus = employmentStatus;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setGmtCreate(String gmtCreate) {
        this.gmtCreate = gmtCreate;
    }

    public void setGmtModified(String gmtModified) {
        this.gmtModified = gmtModified;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public void setIncomeRange(String incomeRange) {
        this.incomeRange = incomeRange;
    }

    public void setInformationStatus(String informationStatus) {
        this.informationStatus = informationStatus;
    }

    public void setInviteLinkId(String inviteLinkId) {
        this.inviteLinkId = inviteLinkId;
    }

    public void setIsWechatUser(String isWechatUser) {
        this.isWechatUser = isWechatUser;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setNeedBindPhone(String needBindPhone) {
        this.needBindPhone = needBindPhone;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setPersonalSignature(String personalSignature) {
        this.personalSignature = personalSignature;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setPwdNeedPerfect(String pwdNeedPerfect) {
        this.pwdNeedPerfect = pwdNeedPerfect;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setRelevanceMobile(String relevanceMobile) {
        this.relevanceMobile = relevanceMobile;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setShowAccountList(String showAccountList) {
        this.showAccountList = showAccountList;
    }

    public void setStuId(String stuId) {
        this.stuId = stuId;
    }

    public void setSystemId(String systemId) {
        this.systemId = systemId;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public void setTheClass(String theClass) {
        this.theClass = theClass;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }

    public void setUserContactDTOList(String userContactDTOList) {
        this.userContactDTOList = userContactDTOList;
    }

    public void setUserRange(String userRange) {
        this.userRange = userRange;
    }

    public void setWechatNick(String wechatNick) {
        this.wechatNick = wechatNick;
    }

    public void setWeixin(String weixin) {
        this.weixin = weixin;
    }
}
