/*
 * Carries four text fields for one homework entry, with getters and setters and no logic.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * 作业
 */
public class HomeWorkBean implements Serializable {
    private String completeFlag;//是否提交完毕
    /**
     * Per its comment, this flag only counts once the work is submitted, so a reader checks
     * completeFlag before relying on remarkFlag; both are Strings and null until set.
     */
    private String remarkFlag;//批阅标记,0未批阅,1已批阅(未提交无效)
    private String submitDeadline;//提交截止时间
    private String title;//作业标题

    public String getCompleteFlag() {
        return completeFlag;
    }

    public String getRemarkFlag() {
        return remarkFlag;
    }

    public String getSubmitDeadline() {
        return submitDeadline;
    }

    public String getTitle() {
        return title;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public void setRemarkFlag(String remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    public void setSubmitDeadline(String submitDeadline) {
        this.submitDeadline = submitDeadline;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
