/*
 * Describes one homework item tied to a chapter as mutable string properties: chapter id and name,
 * two status flags, a submit deadline and a title. CourseBean holds a list of these. Every
 * accessor only reads or writes its field.
 */
package com.netease.nim.uikit.common.bean;

import java.io.Serializable;

public class LastHomework implements Serializable {
    private String chapterId;
    private String chapterName;
    /**
     * Both status flags are strings rather than booleans. A caller must compare them against the
     * text values the data uses.
     */
    private String completeFlag;
    private String remarkFlag;
    /**
     * The deadline is kept as raw text, so ordering or overdue checks need the caller to parse it.
     */
    private String submitDeadline;
    private String title;

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public String getCompleteFlag() {
        return completeFlag;
    }

    public void setCompleteFlag(String completeFlag) {
        this.completeFlag = completeFlag;
    }

    public String getRemarkFlag() {
        return remarkFlag;
    }

    public void setRemarkFlag(String remarkFlag) {
        this.remarkFlag = remarkFlag;
    }

    public String getSubmitDeadline() {
        return submitDeadline;
    }

    public void setSubmitDeadline(String submitDeadline) {
        this.submitDeadline = submitDeadline;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
