/*
 * Describes one homework entry of a course chapter: chapter id and name, title, submission
 * deadline, and completion and remark flags. It is Serializable so it can travel inside
 * CourseBean's homework list, and it has only plain accessors.
 */
package com.evtavan.hy.domain;

import java.io.Serializable;

public class LastHomework implements Serializable {

    private String chapterId;
    private String chapterName;
    /**
     * Both flags are Strings, not booleans, so callers compare their text and must handle null.
     */
    private String completeFlag;
    private String remarkFlag;
    /**
     * Stored as unparsed text; nothing here checks its format or compares it with the current
     * time.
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
