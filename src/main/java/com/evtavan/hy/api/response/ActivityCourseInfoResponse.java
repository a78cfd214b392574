/*
 * Response whose data describes one course's activity: ids, cover images, activityType, an int
 * tags value, two prices kept as text, a join flag and a url. Like the other response beans, it
 * only holds the values a parser or caller sets.
 */
package com.evtavan.hy.api.response;

public class ActivityCourseInfoResponse extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be built without an outer response instance.
     */
    public static class DataBean {

        private String activityId;
        private String courseId;
        private String cover;
        private String activityCover;
        private String activityType;
        private int tags;
        /**
         * arrivedPrice and discountPrice are Strings, not numbers, so any comparison or sum needs
         * parsing first.
         */
        private String arrivedPrice;
        private String discountPrice;
        /**
         * Two accessor pairs share this one field: isIsJoinActivity/setIsJoinActivity and
         * isJoinActivity/setJoinActivity. A field-bound parser reads the key isJoinActivity, while
         * a getter/setter-bound one may see properties named both isJoinActivity and joinActivity.
         * A write through either setter is seen by both getters.
         */
        private boolean isJoinActivity;

        private String url;


        public String getActivityCover() {
            return activityCover;
        }

        public String getActivityId() {
            return activityId;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getArrivedPrice() {
            return arrivedPrice;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCover() {
            return cover;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }

        public int getTags() {
            return tags;
        }

        public String getUrl() {
            return url;
        }

        public boolean isIsJoinActivity() {
            return isJoinActivity;
        }

        public boolean isJoinActivity() {
            return isJoinActivity;
        }

        public void setActivityCover(String activityCover) {
            this.activityCover = activityCover;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiscountPrice(String discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setIsJoinActivity(boolean isJoinActivity) {
            this.isJoinActivity = isJoinActivity;
        }

        public void setJoinActivity(boolean joinActivity) {
            isJoinActivity = joinActivity;
        }

        public void setTags(int tags) {
            this.tags = tags;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
