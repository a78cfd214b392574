/*
 * Describes one course record: its metadata, the chapter and class lists it links to, and
 * comma-separated id strings for those same links. Each list and its string form are separate
 * fields, so setChapters does not update chaptersStr and setChaptersStr does not update chapters;
 * whoever fills the object keeps them consistent. createDate is the only field with a starting
 * value, and the rest start null. Like its sibling classes, it only stores and returns values.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Curriculum implements Serializable {
    private String categoryId; //	课程所属分类id
    private String categoryPid; //	课程所属父级分类id
    private List<Chapter> chapters;
    /**
     * Nothing here splits or builds this string; a reader splits on commas, and with String.split
     * an empty string yields one empty element rather than none.
     */
    private String chaptersStr; //	关联的章节，之间用逗号分割
    private String content; //	课程描述
    private List<CourseClasss> courseClasss;
    private String courseClasssStr; //	班级的id，用逗号隔开
    private String cover; //	课程封面图
    /**
     * Set to the moment this object is constructed, not when the record was stored; Java
     * deserialization restores the saved value instead, and setCreateDate can replace it or set it
     * to null.
     */
    private Date createDate = new Date(); //创建时间

    private String id; //	主键
    private String modifyTime;//修改时间
    /**
     * A text creation time kept apart from createDate; neither is derived from the other.
     */
    private String createTime;//创建时间
    private String feeType; //	收费类型
    private String intro; //	课程简介
    /**
     * Minutes per its comment, but stored as text, so parsing needs a guard for null or
     * non-numeric input, since Integer.parseInt throws NumberFormatException for both.
     */
    private String period; //	课程学习周期（单位：分钟）
    private String title; //	课程标题
    private String validity; //	有效期

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryPid() {
        return categoryPid;
    }

    public List<Chapter> getChapters() {
        return chapters;
    }

    public String getChaptersStr() {
        return chaptersStr;
    }

    public String getContent() {
        return content;
    }

    public List<CourseClasss> getCourseClasss() {
        return courseClasss;
    }

    public String getCourseClasssStr() {
        return courseClasssStr;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Returns the stored Date itself; Date is mutable, so a caller's setTime on the returned
     * object changes this object's value too.
     */
    public Date getCreateDate() {
        return createDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getFeeType() {
        return feeType;
    }

    public String getId() {
        return id;
    }

    public String getIntro() {
        return intro;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public String getPeriod() {
        return period;
    }

    public String getTitle() {
        return title;
    }

    public String getValidity() {
        return validity;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryPid(String categoryPid) {
        this.categoryPid = categoryPid;
    }

    public void setChapters(List<Chapter> chapters) {
        this.chapters = chapters;
    }

    public void setChaptersStr(String chaptersStr) {
        this.chaptersStr = chaptersStr;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCourseClasss(List<CourseClasss> courseClasss) {
        this.courseClasss = courseClasss;
    }

    public void setCourseClasssStr(String courseClasssStr) {
        this.courseClasssStr = courseClasssStr;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setFeeType(String feeType) {
        this.feeType = feeType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValidity(String validity) {
        this.validity = validity;
    }
}
