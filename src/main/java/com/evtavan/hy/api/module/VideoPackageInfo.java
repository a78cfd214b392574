/*
 * Describes one course package and its courses as a two-level tree under VideoPackageInfo.
 * CoursePackageBean and its CourseListBean implement Serializable, so a package with its courses
 * can go through Java serialization, as long as the List object stored in courseList is itself
 * serializable. Every getter returns the field its setter last stored, so references read null and
 * numbers zero until they are set.
 */
package com.evtavan.hy.api.module;

import java.io.Serializable;
import java.util.List;

/**
 * Adds one field, the package, to what BaseModel provides. Only the nested beans declare
 * Serializable in this class.
 */
public class VideoPackageInfo extends BaseModel{


    /**
     * Null until setCoursePackage is called. getCoursePackage returns this same reference.
     */
    private CoursePackageBean coursePackage;

    public CoursePackageBean getCoursePackage() {
        return coursePackage;
    }

    public void setCoursePackage(CoursePackageBean coursePackage) {
        this.coursePackage = coursePackage;
    }

    /**
     * A static nested class, so it can be built on its own, e.g. new
     * VideoPackageInfo.CoursePackageBean(), without a VideoPackageInfo instance.
     */
    public static class CoursePackageBean implements Serializable{

        private String content;
        /**
         * A count carried as text, like studyNum. "12" must be parsed before arithmetic and sorts
         * before "9" as a String.
         */
        private String courseCount;
        private String cover;
        private String descrption;
        private String id;
        /**
         * A String, not a boolean. Nothing here interprets its value, so each reader decides how
         * to parse it.
         */
        private String isRecommend;
        private String learningGoal;
        /**
         * Both originalPrice and price are Strings here, unlike VideoPackage.ListBean where
         * originalPrice is a double. A value such as "29.9" needs Double.parseDouble before any
         * comparison.
         */
        private String originalPrice;
        private String packageType;
        private String price;
        private String qqs;
        /**
         * An int that defaults to 0, with no range check in setQuality.
         */
        private int quality;
        /**
         * Kept as text, so the package score is not numeric until a caller parses it.
         */
        private String score;
        private String studyNum;
        private String title;
        /**
         * Null until setCourseList is called. For serialization to succeed, the stored list and
         * every element must be serializable, and CourseListBean is.
         */
        private List<CourseListBean> courseList;

        public String getContent() {
            return content;
        }

        public String getCourseCount() {
            return courseCount;
        }

        public String getCover() {
            return cover;
        }

        public String getDescrption() {
            return descrption;
        }

        public String getId() {
            return id;
        }

        public String getIsRecommend() {
            return isRecommend;
        }

        public String getLearningGoal() {
            return learningGoal;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getPackageType() {
            return packageType;
        }

        public String getPrice() {
            return price;
        }

        public String getQqs() {
            return qqs;
        }

        public int getQuality() {
            return quality;
        }

        public String getScore() {
            return score;
        }

        public String getStudyNum() {
            return studyNum;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCourseCount(String courseCount) {
            this.courseCount = courseCount;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDescrption(String descrption) {
            this.descrption = descrption;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRecommend(String isRecommend) {
            this.isRecommend = isRecommend;
        }

        public void setLearningGoal(String learningGoal) {
            this.learningGoal = learningGoal;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public void setPackageType(String packageType) {
            this.packageType = packageType;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setQqs(String qqs) {
            this.qqs = qqs;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public void setStudyNum(String studyNum) {
            this.studyNum = studyNum;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        /**
         * Not the same class as VideoPackage.ListBean.CourseListBean despite the shared simple
         * name. Here id is a String rather than an int, and chapterSize appears, so a value of one
         * type cannot be assigned to the other.
         */
        public  static  class CourseListBean implements Serializable {

            private String auditions;
            /**
             * A size carried as text. It must be parsed before use as a number.
             */
            private String chapterSize;
            /**
             * An int that defaults to 0, so a course with no order set sorts first in ascending
             * order.
             */
            private int classOrder;
            private int courseType;
            private String cover;
            private String descrption;
            /**
             * A String id, so matching it with VideoPackage course ids, which are ints, needs a
             * conversion.
             */
            private String id;
            /**
             * A bare int duration. Unset reads 0, and setLearnDuration accepts negatives as well.
             */
            private int learnDuration;
            private String originalPrice;
            /**
             * A double that defaults to 0.0, while originalPrice is a String that defaults to
             * null. The two prices need different handling before they can be compared.
             */
            private double price;
            private String qqGroups;
            private int teachingMethod;
            private String title;
            /**
             * Like visibility, teachingMethod and courseType, a bare int whose setter accepts any
             * value.
             */
            private int unshelveStatus;
            private int visibility;

            public String getAuditions() {
                return auditions;
            }

            public String getChapterSize() {
                return chapterSize;
            }

            public int getClassOrder() {
                return classOrder;
            }

            public int getCourseType() {
                return courseType;
            }

            public String getCover() {
                return cover;
            }

            public String getDescrption() {
                return descrption;
            }

            public String getId() {
                return id;
            }

            public int getLearnDuration() {
                return learnDuration;
            }

            public String getOriginalPrice() {
                return originalPrice;
            }

            public double getPrice() {
                return price;
            }

            public String getQqGroups() {
                return qqGroups;
            }

            public int getTeachingMethod() {
                return teachingMethod;
            }

            public String getTitle() {
                return title;
            }

            public int getUnshelveStatus() {
                return unshelveStatus;
            }

            public int getVisibility() {
                return visibility;
            }

            public void setAuditions(String auditions) {
                this.auditions = auditions;
            }

            public void setChapterSize(String chapterSize) {
                this.chapterSize = chapterSize;
            }

            public void setClassOrder(int classOrder) {
                this.classOrder = classOrder;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDescrption(String descrption) {
                this.descrption = descrption;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setLearnDuration(int learnDuration) {
                this.learnDuration = learnDuration;
            }

            public void setOriginalPrice(String originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public void setQqGroups(String qqGroups) {
                this.qqGroups = qqGroups;
            }

            public void setTeachingMethod(int teachingMethod) {
                this.teachingMethod = teachingMethod;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUnshelveStatus(int unshelveStatus) {
                this.unshelveStatus = unshelveStatus;
            }

            public void setVisibility(int visibility) {
                this.visibility = visibility;
            }
        }
    }
}
