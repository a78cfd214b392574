/*
 * Holds one activity record: its ids, flag, start and end times, a boolean state, a localDateTime
 * string, and a nested CourseActivityInfoBean with course prices and stock. Every date and amount
 * is a string stored as given. Nothing here checks that the start precedes the end, or compares
 * either with localDateTime. The nested bean is Serializable too, so the whole object can go
 * through standard Java serialization.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

/**
 * @描述 秒杀活动实体类
 */
public class SeckillInfo implements Serializable {

    /**
     * activityFlag : null
     * activityEndTime : 2018-04-28
     * activityId : 2
     * courseActivityInfo : {"courseLowPrice":"2.00","coursePrice":"12.60","stockNum":"121","courseId":"141","courseName":"英语六级1班","limitStartTime":"2018-04-20 13:07","limitEndTime":"2018-04-12 13:07"}
     * activityState : false
     * activityStartTime : 2018-04-23
     * localDateTime : 2018-04-23 12:29:09
     */

    private String activityFlag;
    /**
     * activityEndTime and activityStartTime are text, and nothing here checks the order between
     * them.
     */
    private String activityEndTime;
    private String activityId;
    /**
     * Kept as text like activityId, and the two are independent values with no link checked here.
     */
    private String activityRulesId;
    /**
     * Null until setCourseActivityInfo is called, so reading its prices needs a null check first.
     */
    private CourseActivityInfoBean courseActivityInfo;
    /**
     * A primitive boolean, so an absent value reads as false.
     */
    private boolean activityState;
    private String activityStartTime;
    /**
     * Despite the name, this is a String rather than a java.time value, and it is returned exactly
     * as set.
     */
    private String localDateTime;

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public CourseActivityInfoBean getCourseActivityInfo() {
        return courseActivityInfo;
    }

    public void setCourseActivityInfo(CourseActivityInfoBean courseActivityInfo) {
        this.courseActivityInfo = courseActivityInfo;
    }

    public boolean isActivityState() {
        return activityState;
    }

    public void setActivityState(boolean activityState) {
        this.activityState = activityState;
    }

    public String getActivityStartTime() {
        return activityStartTime;
    }

    public void setActivityStartTime(String activityStartTime) {
        this.activityStartTime = activityStartTime;
    }

    public String getLocalDateTime() {
        return localDateTime;
    }

    public void setLocalDateTime(String localDateTime) {
        this.localDateTime = localDateTime;
    }

    public String getActivityRulesId() {
        return activityRulesId;
    }

    public void setActivityRulesId(String activityRulesId) {
        this.activityRulesId = activityRulesId;
    }

    /**
     * Static nested and Serializable. It holds course prices and a stock count for the activity.
     */
    public static class CourseActivityInfoBean implements Serializable {
        /**
         * courseLowPrice : 2.00
         * coursePrice : 12.60
         * stockNum : 121
         * courseId : 141
         * courseName : 英语六级1班
         * limitStartTime : 2018-04-20 13:07
         * limitEndTime : 2018-04-12 13:07
         */

        private String courseLowPrice;
        /**
         * coursePrice and courseLowPrice are separate strings, and nothing here checks that one is
         * lower than the other.
         */
        private String coursePrice;
        /**
         * Stock is text, so changing it means parsing the value and writing it back through
         * setStockNum.
         */
        private String stockNum;

        public String getCourseLowPrice() {
            return courseLowPrice;
        }

        public void setCourseLowPrice(String courseLowPrice) {
            this.courseLowPrice = courseLowPrice;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }
    }

}
