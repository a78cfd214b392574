/*
 * Response carrying a list of DataBean entries under data, each a flat record of course fields
 * with getter/setter pairs. The list is stored and returned as given, so it may be null or empty,
 * and callers share the same list object.
 */
package com.evtavan.hy.api.response;

import java.util.List;

public class HomeBoutiqueResponse extends BaseResponse {


    /**
     * Null until setData runs. An empty list and a null list are distinct states, and callers must
     * handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so entries can be built on their own. int and boolean fields read as 0 or
     * false when never set, and String fields read as null.
     */
    public static class DataBean {

        private boolean auditions;
        private String discountTag;
        private String nextStartTime;
        private int videoDuration;
        private int quality;
        /**
         * Price is kept as a String, so any arithmetic needs parsing first. A null or non-numeric
         * value must be handled by the caller.
         */
        private String price;
        private String teachingMethod;
        private String title;
        private String payType;
        private String activityTag;
        /**
         * Count held as an int alongside the String applyNumNew below. The two are independent
         * fields, and nothing here keeps them in step.
         */
        private int applyNum;
        private String cover;
        private String courseId;
        /**
         * Plain int with no range check. An unset value reads as 0, the same as an explicit 0.
         */
        private int liveStatus;
        private int type;
        private String coverVideo;
        /**
         * Read through getApplyNumNew only. This class assigns it nowhere, so it is null unless
         * the field is given a value directly.
         */
        private String applyNumNew;
        /**
         * Like applyNumNew, this is only read here, and an unassigned value reads as 0.
         */
        private int applyNumNewType;
        private boolean newCourse;

        public boolean isAuditions() {
            return auditions;
        }

        public void setAuditions(boolean auditions) {
            this.auditions = auditions;
        }

        public String getDiscountTag() {
            return discountTag;
        }

        public void setDiscountTag(String discountTag) {
            this.discountTag = discountTag;
        }

        public String getNextStartTime() {
            return nextStartTime;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public int getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTeachingMethod() {
            return teachingMethod;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getActivityTag() {
            return activityTag;
        }

        public void setActivityTag(String activityTag) {
            this.activityTag = activityTag;
        }

        public int getApplyNum() {
            return applyNum;
        }

        public void setApplyNum(int applyNum) {
            this.applyNum = applyNum;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public int getLiveStatus() {
            return liveStatus;
        }

        public void setLiveStatus(int liveStatus) {
            this.liveStatus = liveStatus;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getCoverVideo() {
            return coverVideo;
        }

        public void setCoverVideo(String coverVideo) {
            this.coverVideo = coverVideo;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public boolean isNewCourse() {
            return newCourse;
        }

        public void setNewCourse(boolean newCourse) {
            this.newCourse = newCourse;
        }
    }
}
