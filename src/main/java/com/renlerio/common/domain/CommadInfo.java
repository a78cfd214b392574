/*
 * Holds the details tied to a command: the command text, the course id, title, cover and type, the
 * login, link, flow and pay types, the student and invite link ids, a shelving flag, and whether a
 * phone is bound. Every field is a String except isBindPhone, and the accessors pass values
 * through unchanged.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CommadInfo implements Serializable {
    private String cover;

    private String courseTitle;

    private String loginType;

    private String command;

    private String courseId;

    private String originalType;

    private String linkTpye;

    private String flowType;
    private String studentId;

    private String courseType;

    private String inviteLinkId;

    /**
     * A primitive boolean, false on a new instance. The accessors name the property bindPhone, so
     * isBindPhone() reads it and setBindPhone() writes it.
     */
    private boolean isBindPhone;

    /**
     * A String, not a boolean, so the shelving state is whatever text was set, or null if none
     * was.
     */
    private String  unShelve;

    private String payType;

    public String getUnShelve() {
        return unShelve;
    }

    public String getPayType() {
        return payType;
    }

    public void setUnShelve(String unShelve) {
        this.unShelve = unShelve;
    }

    public void setFlowType(String flowType) {
        this.flowType = flowType;
    }

    public String getFlowType() {
        return flowType;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getCourseType() {
        return courseType;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getInviteLinkId() {
        return inviteLinkId;
    }

    public void setInviteLinkId(String inviteLinkId) {
        this.inviteLinkId = inviteLinkId;
    }

    public String getOriginalType() {
        return originalType;
    }

    public void setOriginalType(String originalType) {
        this.originalType = originalType;
    }

    public String getLinkTpye() {
        return linkTpye;
    }

    public void setLinkTpye(String linkTpye) {
        this.linkTpye = linkTpye;
    }

    public boolean isBindPhone() {
        return isBindPhone;
    }

    public void setBindPhone(boolean bindPhone) {
        isBindPhone = bindPhone;
    }

    public String getCommand() {
        return command;
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public String getCourseTitle() {
        return courseTitle;
    }

    public void setCourseTitle(String courseTitle) {
        this.courseTitle = courseTitle;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
    public String getLoginType() {
        return loginType;
    }

    public void setLoginType(String loginType) {
        this.loginType = loginType;
    }
}
