/*
 * Holds an activity window as three raw long timestamps plus the activity's course list. Each
 * course is a nested ListBean made of string fields, a trial flag and a stock count. Only plain
 * getters and setters exist: nothing checks that the start comes before the end, and nothing
 * converts or compares the times.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeMiaoCourseListBean {

    /**
     * Stored as a raw long next to activityStartTime and activityEndTime with no conversion. Any
     * comparison against the window happens in the caller.
     */
    private long localDateTime;
    private long activityStartTime;
    private long activityEndTime;
    /**
     * Null until setCourseList is called, so readers of getCourseList must handle null as well as
     * an empty list.
     */
    private List<ListBean> courseList;

    public long getActivityEndTime() {
        return activityEndTime;
    }

    public long getActivityStartTime() {
        return activityStartTime;
    }

    public List<ListBean> getCourseList() {
        return courseList;
    }

    public long getLocalDateTime() {
        return localDateTime;
    }

    public void setActivityEndTime(long activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public void setActivityStartTime(long activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public void setCourseList(List<ListBean> courseList) {
        this.courseList = courseList;
    }

    public void setLocalDateTime(long localDateTime) {
        this.localDateTime = localDateTime;
    }

    /**
     * One course in the list. Its prices are strings, so any arithmetic or ordering needs the
     * caller to parse them first.
     */
    public static class ListBean {

        private String courseId;
        private String courseName;
        private String coursePrice;
        /**
         * Kept as a second string price beside coursePrice. No relation between the two values is
         * enforced here.
         */
        private String courseLowPrice;
        private String quality;
        private String teachingMethod;
        /**
         * The only boolean field. It reads false when never set.
         */
        private boolean tryStudyFlag;
        /**
         * A String rather than a boolean, so testing it needs equals on a chosen value, not a
         * truth check.
         */
        private String isNewCourse;
        private String courseCoverImage;
        private String activityRulesId;
        /**
         * A primitive int that defaults to 0 when never set, so a missing value reads the same as
         * an explicit stock of 0.
         */
        private int stockNum;

        public String getActivityRulesId() {
            return activityRulesId;
        }

        public String getCourseCoverImage() {
            return courseCoverImage;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseLowPrice() {
            return courseLowPrice;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public String getIsNewCourse() {
            return isNewCourse;
        }

        public String getQuality() {
            return quality;
        }

        public int getStockNum() {
            return stockNum;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public boolean isTryStudyFlag() {
            return tryStudyFlag;
        }

        public void setActivityRulesId(String activityRulesId) {
            this.activityRulesId = activityRulesId;
        }

        public void setCourseCoverImage(String courseCoverImage) {
            this.courseCoverImage = courseCoverImage;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseLowPrice(String courseLowPrice) {
            this.courseLowPrice = courseLowPrice;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public void setIsNewCourse(String isNewCourse) {
            this.isNewCourse = isNewCourse;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setTryStudyFlag(boolean tryStudyFlag) {
            this.tryStudyFlag = tryStudyFlag;
        }
    }
}
