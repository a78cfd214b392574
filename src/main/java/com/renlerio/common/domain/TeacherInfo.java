/*
 * Carries one teacher's profile as a serializable set of properties, each with a plain getter and
 * setter and no validation, derived values or cross-field rules. Almost every field is a String,
 * including times, flags such as disable, and ids. Only courseNum and studentNum are ints, and
 * these default to 0 rather than null. Several id-like fields (id, teacherId, teiId, schoolIdFk,
 * userIdFk) are stored independently, and nothing here keeps them consistent.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * 讲师的信息
 */

public class TeacherInfo implements Serializable {

    private String account;
    /**
     * Both counts are ints, so an unset count reads as 0; no upper bound or negative check is
     * applied.
     */
    private int courseNum;
    /**
     * Times are plain Strings, stored and returned unparsed, so their format is whatever the
     * setter was given.
     */
    private String createTime;
    /**
     * A String rather than a boolean, so callers must compare its text themselves; it is null when
     * unset.
     */
    private String disable;
    private String email;
    private String headIcon;
    /**
     * id, teacherId and teiId are three separate fields with separate setters; writing one leaves
     * the others unchanged.
     */
    private String id;
    private String intro;
    private String mainTeacher;
    private String modifyTime;
    private String name;
    private String nick;
    /**
     * Contact fields are stored exactly as given, with no format check.
     */
    private String phone;
    /**
     * qq and qqAccount are distinct fields; neither is derived from the other.
     */
    private String qq;
    private String qqAccount;
    private String role;
    /**
     * roleType and roleTypes are two independent fields. roleTypes is still a single String, not a
     * list, so any structure inside it is left to callers to interpret.
     */
    private String roleType;
    private String roleTypes;
    /**
     * Key-style ids are kept as Strings and are never resolved or looked up here.
     */
    private String schoolIdFk;
    private int studentNum;
    private String supervisoryTelephone;
    private String teacher;
    private String teacherId;
    private String teiId;
    private String tutor;
    private String userIdFk;
    /**
     * An unparsed String like the other time fields; nothing here checks it against the current
     * time.
     */
    private String validity;//有效期

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getDisable() {
        return disable;
    }

    public void setDisable(String disable) {
        this.disable = disable;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    /**
     * Returns id only; it does not fall back to teacherId or teiId when id is null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getMainTeacher() {
        return mainTeacher;
    }

    public void setMainTeacher(String mainTeacher) {
        this.mainTeacher = mainTeacher;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    /**
     * name and nick are independent; getName never substitutes nick when name is missing.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public String getQqAccount() {
        return qqAccount;
    }

    public void setQqAccount(String qqAccount) {
        this.qqAccount = qqAccount;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }

    public String getRoleTypes() {
        return roleTypes;
    }

    public void setRoleTypes(String roleTypes) {
        this.roleTypes = roleTypes;
    }

    public String getSchoolIdFk() {
        return schoolIdFk;
    }

    public void setSchoolIdFk(String schoolIdFk) {
        this.schoolIdFk = schoolIdFk;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public void setStudentNum(int studentNum) {
        this.studentNum = studentNum;
    }

    public String getSupervisoryTelephone() {
        return supervisoryTelephone;
    }

    public void setSupervisoryTelephone(String supervisoryTelephone) {
        this.supervisoryTelephone = supervisoryTelephone;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeiId() {
        return teiId;
    }

    public void setTeiId(String teiId) {
        this.teiId = teiId;
    }

    public String getTutor() {
        return tutor;
    }

    public void setTutor(String tutor) {
        this.tutor = tutor;
    }

    public String getUserIdFk() {
        return userIdFk;
    }

    public void setUserIdFk(String userIdFk) {
        this.userIdFk = userIdFk;
    }

    public String getValidity() {
        return validity;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
