/*
 * Response bean for a course's activity details. It holds the status fields inherited from
 * BaseBeanResponse plus one data object with activity and course ids, cover images, prices, a join
 * flag, a tags number and a url. Nothing is computed; every member only stores or returns a field.
 */
package com.netease.nim.uikit.common.bean;

public class ActivityCourseInfoResponse extends BaseBeanResponse {

    /**
     * Null until setData is called or the field is filled by other means, so check it before
     * reading nested values.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String activityCover;
        private String activityId;
        private String activityType;
        /**
         * Prices are kept as text, so any arithmetic needs parsing first. arrivedPrice has a
         * getter but no setter, so it can only be filled by direct field access.
         */
        private String arrivedPrice;
        private String courseId;
        private String cover;
        private String discountPrice;
        /**
         * Two accessor pairs, isIsJoinActivity/setIsJoinActivity and
         * isJoinActivity/setJoinActivity, read and write this one field, so each pair sees the
         * other's changes.
         */
        private boolean isJoinActivity;
        private int tags;
        private String url;

        public String getActivityCover() {
            return activityCover;
        }

        public void setActivityCover(String activityCover) {
            this.activityCover = activityCover;
        }

        public String getActivityId() {
            return activityId;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public String getArrivedPrice() {
            return arrivedPrice;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public boolean isIsJoinActivity() {
            return isJoinActivity;
        }

        public void setIsJoinActivity(boolean isJoinActivity) {
            this.isJoinActivity = isJoinActivity;
        }

        public boolean isJoinActivity() {
            return isJoinActivity;
        }

        public void setJoinActivity(boolean joinActivity) {
            isJoinActivity = joinActivity;
        }

        public int getTags() {
            return tags;
        }

        public void setTags(int tags) {
            this.tags = tags;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
