/*
 * Carries a recommendation payload. data is a RecommendCourse holding topic fields and a list of
 * Course entries, and each Course can point to a DiscountInfo. Readers go from getData() to
 * getCourseList() to a Course's getDiscountInfo(), and each step may be null. All three nested
 * types are inner, non-static classes that implement Serializable, so every instance belongs to an
 * enclosing RecommendCourseResponse. Values are only stored and returned; nothing here computes
 * prices, discounts or counts.
 */
package com.evtavan.hy.api.response;

import java.io.Serializable;
import java.util.List;

public class RecommendCourseResponse extends BaseResponse {

    /**
     * Public, so it can be read and written directly as well as through getData and setData. Both
     * paths reach this same field.
     */
    public RecommendCourse data;

    public RecommendCourse getData() {
        return data;
    }

    public void setData(RecommendCourse data) {
        this.data = data;
    }

    /**
     * As a non-static inner class, it can only be created through an outer instance, as in
     * response.new RecommendCourse(). It keeps a hidden reference to that outer object, and Java
     * serialization of it also writes that outer instance.
     */
    public class RecommendCourse implements Serializable {

        private List<Course> courseList;
        private String id;
        private String poster;
        private String templateName;
        private String topicTitle;
        /**
         * Stored as given, not computed from courseList, so it may differ from
         * getCourseList().size(). It reads 0 when unset.
         */
        private int totalItem;

        public List<Course> getCourseList() {
            return courseList;
        }

        public String getId() {
            return id;
        }

        public String getPoster() {
            return poster;
        }

        public String getTemplateName() {
            return templateName;
        }

        public String getTopicTitle() {
            return topicTitle;
        }

        public int getTotalItem() {
            return totalItem;
        }

        public void setCourseList(List<Course> courseList) {
            this.courseList = courseList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPoster(String poster) {
            this.poster = poster;
        }

        public void setTemplateName(String templateName) {
            this.templateName = templateName;
        }

        public void setTopicTitle(String topicTitle) {
            this.topicTitle = topicTitle;
        }

        public void setTotalItem(int totalItem) {
            this.totalItem = totalItem;
        }
    }

    /**
     * An inner class like the others. All five fields are strings, so the discount value and its
     * start and end times are neither parsed nor compared here.
     */
    public class DiscountInfo implements Serializable {
        private String discount;
        private String discountEndTime;
        private String discountImg;
        private String discountStartTime;
        private String discountTitle;

        public String getDiscount() {
            return discount;
        }

        public String getDiscountEndTime() {
            return discountEndTime;
        }

        public String getDiscountImg() {
            return discountImg;
        }

        public String getDiscountStartTime() {
            return discountStartTime;
        }

        public String getDiscountTitle() {
            return discountTitle;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscountEndTime(String discountEndTime) {
            this.discountEndTime = discountEndTime;
        }

        public void setDiscountImg(String discountImg) {
            this.discountImg = discountImg;
        }

        public void setDiscountStartTime(String discountStartTime) {
            this.discountStartTime = discountStartTime;
        }

        public void setDiscountTitle(String discountTitle) {
            this.discountTitle = discountTitle;
        }
    }

    /**
     * An inner class, created as response.new Course(). Numeric-looking fields such as price,
     * applyNum and discount are strings with no parsing here.
     */
    public class Course implements Serializable {

        private String applyNum;
        private String applyNumNew;
        /**
         * applyNumNew and applyNumNewType have getters but no setters in this class. They keep
         * null and 0 unless something writes the fields directly.
         */
        private int applyNumNewType;
        private String auditions;
        private String courseId;
        private String courseName;
        private String courseType;
        private String cover;
        /**
         * Kept separately from discountInfo. No code here keeps this string and
         * discountInfo.getDiscount() in step.
         */
        private String discount;
        /**
         * Null until setDiscountInfo runs, so a caller reading it must handle null.
         */
        private DiscountInfo discountInfo;
        private String id;
        /**
         * liveStatus, nextLiveTime and nextStartTime are strings. Nothing here checks the status
         * text or orders the two times.
         */
        private String liveStatus;
        private String nextLiveTime;
        private String nextStartTime;
        private String price;
        private String teachingMethod;
        private String title;
        private String type;

        public String getApplyNum() {
            return applyNum;
        }

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public String getAuditions() {
            return auditions;
        }

        public String getCourseId() {
            return courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getCover() {
            return cover;
        }

        public String getDiscount() {
            return discount;
        }

        public DiscountInfo getDiscountInfo() {
            return discountInfo;
        }

        public String getId() {
            return id;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getNextLiveTime() {
            return nextLiveTime;
        }

        public String getNextStartTime() {
            return nextStartTime;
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

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setAuditions(String auditions) {
            this.auditions = auditions;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setCourseType(String courseType) {
            this.courseType = courseType;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setDiscountInfo(DiscountInfo discountInfo) {
            this.discountInfo = discountInfo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setNextLiveTime(String nextLiveTime) {
            this.nextLiveTime = nextLiveTime;
        }

        public void setNextStartTime(String nextStartTime) {
            this.nextStartTime = nextStartTime;
        }

        public void setPrice(String price) {
            this.price = price;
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
    }
}
