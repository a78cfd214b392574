/*
 * Holds one course's display data as plain fields with getters and setters and no logic, so every
 * value is stored and returned exactly as given. Almost every field is a String, including counts,
 * price and times, so no parsing or range check happens here and callers convert the text
 * themselves; unset fields read as null. The one int, applyNumNewType, reads 0 until it is
 * assigned. The class and its nested QqGroups both implement Serializable, so instances can be
 * written with Java serialization.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class Courses implements Serializable {
    /**
     * Kept as text, so a count arrives as a string such as "120"; nothing in this class relates it
     * to applyNumNew.
     */
    private String applyNum;//总报名人数
    /**
     * Has a getter but no setter in this class, unlike applyNum, so it stays null on an instance
     * filled only through the setters shown here.
     */
    private String applyNumNew;//总报名人数（表面显示）
    /**
     * An int with no setter here, so it keeps the default 0 unless assigned by other means; 0
     * matches neither code 1 nor code 2 in its comment, so a branch on those two codes falls
     * through on a fresh instance.
     */
    private int applyNumNewType;//总报名人数（表面显示）处理方条  1：已报名  2：人气
    private String backVideo;//回放
    private String categoryId;//分类id
    private String chapterNum;//总共章节
    private String classId;//班级id
    private String classStatus;//班级状态审核状态
    private String courseDetail;//详情
    private String courseId;//课程id
    private String courseStatus;

    /**
     * Sits above the teacherDesc field it returns; Java resolves fields across the whole class
     * body, so this order has no effect.
     */
    public String getTeacherDesc() {
        return teacherDesc;
    }

    public void setTeacherDesc(String teacherDesc) {
        this.teacherDesc = teacherDesc;
    }

    private String courseType;//课程类型
    private String cover;//封面
    private String desc;
    /**
     * Times are plain strings with no format enforced here, so ordering them by string comparison
     * only works if every producer uses one zero-padded layout.
     */
    private String endTime;//结束时间
    private String icon;
    /**
     * id, courseId and classId are three separate fields; no code here keeps them equal or derives
     * one from another.
     */
    private String id;
    private String liveChapterName;//直播章节
    private String liveStatus;//章节直播状态
    private String nextChapterName;//下节章节
    private String nextStartTime;//下节开始时间
    private String period;//课程周期
    private String phone;
    private String position;//班长职务
    /**
     * Held as text with no numeric check, so any string, including an empty one, is stored
     * unchanged.
     */
    private String price;//价格
    private String qq;
    private String startTime;//开始时间
    private String teacherCount;//主讲老师数量
    private String teacherUid;//主讲老师id
    private String teachingMethod;//授课方式
    private String title;
    private String teacherName;
    private String teacherIcon;
    private String teacherDesc;
    public String getTeacherIcon() {
        return teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }


    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getApplyNum () {
        return applyNum;
    }

    public String getApplyNumNew () {
        return applyNumNew;
    }

    public int getApplyNumNewType () {
        return applyNumNewType;
    }

    public String getBackVideo () {
        return backVideo;
    }

    public String getCategoryId () {
        return categoryId;
    }

    public String getChapterNum () {
        return chapterNum;
    }

    public String getClassId () {
        return classId;
    }

    public String getClassStatus () {
        return classStatus;
    }

    public String getCourseDetail () {
        return courseDetail;
    }

    public String getCourseId () {
        return courseId;
    }

    public String getCourseStatus () {
        return courseStatus;
    }

    public String getCourseType () {
        return courseType;
    }

    public String getCover () {
        return cover;
    }

    public String getDesc () {
        return desc;
    }

    public String getEndTime () {
        return endTime;
    }

    public String getIcon () {
        return icon;
    }

    public String getId () {
        return id;
    }

    public String getLiveChapterName () {
        return liveChapterName;
    }

    public String getLiveStatus () {
        return liveStatus;
    }

    public String getNextChapterName () {
        return nextChapterName;
    }

    public String getNextStartTime () {
        return nextStartTime;
    }

    public String getPeriod () {
        return period;
    }

    public String getPhone () {
        return phone;
    }

    public String getPosition () {
        return position;
    }

    public String getPrice () {
        return price;
    }

    public String getQq () {
        return qq;
    }

    public String getStartTime () {
        return startTime;
    }

    public String getTeacherCount () {
        return teacherCount;
    }

    public String getTeacherUid () {
        return teacherUid;
    }

    public String getTeachingMethod () {
        return teachingMethod;
    }

    public String getTitle () {
        return title;
    }

    public void setApplyNum (String applyNum) {
        this.applyNum = applyNum;
    }

    public void setBackVideo (String backVideo) {
        this.backVideo = backVideo;
    }

    public void setCategoryId (String categoryId) {
        this.categoryId = categoryId;
    }

    public void setChapterNum (String chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setClassId (String classId) {
        this.classId = classId;
    }

    public void setClassStatus (String classStatus) {
        this.classStatus = classStatus;
    }

    public void setCourseDetail (String courseDetail) {
        this.courseDetail = courseDetail;
    }

    public void setCourseId (String courseId) {
        this.courseId = courseId;
    }

    public void setCourseStatus (String courseStatus) {
        this.courseStatus = courseStatus;
    }

    public void setCourseType (String courseType) {
        this.courseType = courseType;
    }

    public void setCover (String cover) {
        this.cover = cover;
    }

    public void setDesc (String desc) {
        this.desc = desc;
    }

    public void setEndTime (String endTime) {
        this.endTime = endTime;
    }

    public void setIcon (String icon) {
        this.icon = icon;
    }

    public void setId (String id) {
        this.id = id;
    }

    public void setLiveChapterName (String liveChapterName) {
        this.liveChapterName = liveChapterName;
    }

    public void setLiveStatus (String liveStatus) {
        this.liveStatus = liveStatus;
    }

    public void setNextChapterName (String nextChapterName) {
        this.nextChapterName = nextChapterName;
    }

    public void setNextStartTime (String nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setPeriod (String period) {
        this.period = period;
    }

    public void setPhone (String phone) {
        this.phone = phone;
    }

    public void setPosition (String position) {
        this.position = position;
    }

    public void setPrice (String price) {
        this.price = price;
    }

    public void setQq (String qq) {
        this.qq = qq;
    }

    public void setStartTime (String startTime) {
        this.startTime = startTime;
    }

    public void setTeacherCount (String teacherCount) {
        this.teacherCount = teacherCount;
    }

    public void setTeacherUid (String teacherUid) {
        this.teacherUid = teacherUid;
    }

    public void setTeachingMethod (String teachingMethod) {
        this.teachingMethod = teachingMethod;
    }

    public void setTitle (String title) {
        this.title = title;
    }

    /**
     * Declared non-static, so creating a QqGroups needs an enclosing Courses instance (outer.new
     * QqGroups()) and it keeps a hidden reference to it; serializing a QqGroups therefore also
     * writes that Courses, which works because Courses is Serializable too.
     */
    public class QqGroups implements Serializable{
        private String groupName;//qq群号名称
        /**
         * Held as a String, so a long group number is kept as given, with no int overflow and no
         * lost leading zeros.
         */
        private String groupNum;//qq群号

        public String getGroupName () {
            return groupName;
        }

        public String getGroupNum () {
            return groupNum;
        }

        public void setGroupName (String groupName) {
            this.groupName = groupName;
        }

        public void setGroupNum (String groupNum) {
            this.groupNum = groupNum;
        }
    }
}
