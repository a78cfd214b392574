/*
 * One homework row of a course list, reporting item type 3 to a multi-type adapter. Its
 * submission, review and deadline values are plain Strings and are not parsed here. The click and
 * last-item flags are kept beside them and start false.
 */
package com.evtavan.hy.api.module;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

public class CourseHomeWorkItemInfo implements MultiItemEntity, Serializable {

    private String completeFlag;//提交状态
    private String chapterId;
    private String remarkFlag;//点评状态
    private String submitDeadline;//截止时间
    private String title;
    private boolean isClick;
    private boolean isLastItem = false;

    /**
     * All five parameters are Strings, so swapping two arguments still compiles. The order must
     * stay completeFlag, chapterId, remarkFlag, submitDeadline, title.
     */
    public CourseHomeWorkItemInfo(String completeFlag, String chapterId, String remarkFlag, String submitDeadline, String title) {
        this.completeFlag = completeFlag;
        this.chapterId = chapterId;
        this.remarkFlag = remarkFlag;
        this.submitDeadline = submitDeadline;
        this.title = title;
    }

    /**
     * Leaves every String null and both flags false until setters are called.
     */
    public CourseHomeWorkItemInfo() {

    }


    /**
     * Fixed at 3, apart from the directory rows' 1 and 2, so an adapter can give homework its own
     * layout.
     */
    @Override
    public int getItemType() {
        return 3;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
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

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    /**
     * Starts false. Nothing in this class sets it except setLastItem.
     */
    public boolean isLastItem() {
        return isLastItem;
    }

    public void setLastItem(boolean lastItem) {
        isLastItem = lastItem;
    }
}
