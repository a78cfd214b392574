/*
 * Holds a course result list and its total count. totalCount is a String, and results is a list of
 * the static nested ResultsBean, whose entries carry course details as Strings, one boolean and
 * one int. Every member is a plain field with getters and setters, and nothing is parsed,
 * validated or copied.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class HomeLittleCourseBean {

    /**
     * totalCount is a String and is not tied to results.size(). The two are set independently, so
     * they may disagree.
     */
    private String totalCount;
    private List<ResultsBean> results;

    /**
     * Returns the stored list reference, or null if setResults has not been called.
     */
    public List<ResultsBean> getResults() {
        return results;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setResults(List<ResultsBean> results) {
        this.results = results;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The class is static nested, so entries can be built without a HomeLittleCourseBean instance.
     * Outside this class it is named HomeLittleCourseBean.ResultsBean.
     */
    public static class ResultsBean {

        private String activityType;
        private String applyNum;
        private String auditions;
        private String courseId;
        private String cover;
        /**
         * Both discountsPrice and price are Strings, so any comparison or arithmetic needs
         * parsing. Nothing here checks that either holds a number.
         */
        private String discountsPrice;
        private String liveStatus;
        /**
         * newCourse is a primitive boolean, so it reads false when unset, and its getter follows
         * the isNewCourse naming.
         */
        private boolean newCourse;
        private String nextStartTime;
        private String payType;
        private String price;
        private String teachingMethod;
        private String title;
        private String type;
        /**
         * videoDuration has no unit or format rule. It is stored and returned as the exact String
         * given.
         */
        private String videoDuration;
        private String quality;
        private String applyNumNew;
        /**
         * An int that reads 0 when unset, paired with the String applyNumNew. This class attaches
         * no meaning to either.
         */
        private int applyNumNewType;

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getAuditions() {
            return auditions;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCover() {
            return cover;
        }

        public String getDiscountsPrice() {
            return discountsPrice;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getNextStartTime() {
            return nextStartTime;
        }

        public String getPayType() {
            return payType;
        }

        public String getPrice() {
            return price;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public boolean isNewCourse() {
            return newCourse;
        }

        public String getQuality() {
            return quality;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setAuditions(String auditions) {
            this.auditions = auditions;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiscountsPrice(String discountsPrice) {
            this.discountsPrice = discountsPrice;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        /**
         * Setters only assign, so a null passed to any String setter is stored and later returned
         * as null.
         */
        public void setNewCourse(boolean newCourse) {
            this.newCourse = newCourse;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }
    }
}
