/*
 * Groups three course lists returned together: hot live courses, quality video courses and
 * recommended course groups, each typed by its own static nested class. The three course beans
 * share most fields, such as courseId, cover, discount, price, title, applyNumNew and
 * applyNumNewType. They are still separate classes, so a field added to one has to be added to
 * each where needed. Recommended entries add a second level: each RecommendCourseBean holds an id,
 * a templateNmae and its own list of CourseListBean. Only RecommendCourseBean and its
 * CourseListBean implement Serializable.
 */
package com.evtavan.hy.api.module;

import java.io.Serializable;
import java.util.List;

public class HomeBottonInfoBean {


    /**
     * All three lists are null until their setters run. Each getter returns the stored reference,
     * not a copy, so callers must handle null, and any edit they make changes this object.
     */
    private List<HotLiveCoursesBean> hotLiveCourses;
    private List<QualityVideoCoursesBean> qualityVideoCourses;
    private List<RecommendCourseBean> recommendCourse;

    public List<HotLiveCoursesBean> getHotLiveCourses() {
        return hotLiveCourses;
    }

    public List<QualityVideoCoursesBean> getQualityVideoCourses() {
        return qualityVideoCourses;
    }

    public List<RecommendCourseBean> getRecommendCourse() {
        return recommendCourse;
    }

    public void setHotLiveCourses(List<HotLiveCoursesBean> hotLiveCourses) {
        this.hotLiveCourses = hotLiveCourses;
    }

    public void setQualityVideoCourses(List<QualityVideoCoursesBean> qualityVideoCourses) {
        this.qualityVideoCourses = qualityVideoCourses;
    }

    public void setRecommendCourse(List<RecommendCourseBean> recommendCourse) {
        this.recommendCourse = recommendCourse;
    }

    /**
     * A video course entry. Unlike HotLiveCoursesBean, it has auditions but no liveStatus or
     * nextStartTime.
     */
    public static class QualityVideoCoursesBean {

        /**
         * Counts and prices are kept as Strings, so any arithmetic or comparison needs parsing by
         * the caller. A null or non-numeric value reaches that parse unchanged.
         */
        private String applyNum;
        private String auditions;
        private String courseId;
        private String courseType;
        private String cover;
        private String discount;
        private String price;
        private String teachingMethod;
        private String title;
        /**
         * applyNumNew is a String while applyNumNewType is an int that reads 0 when unset. Nothing
         * in this class links the two or checks the int's range.
         */
        private String applyNumNew;
        private int applyNumNewType;

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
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

        public String getCourseType() {
            return courseType;
        }

        public String getCover() {
            return cover;
        }

        public String getDiscount() {
            return discount;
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

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setAuditions(String auditions) {
            this.auditions = auditions;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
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

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTeachingMethod(String teachingMethod) {
            this.teachingMethod = teachingMethod;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * A live course entry. It adds liveStatus and nextStartTime and has no auditions field.
     */
    public static class HotLiveCoursesBean {

        private String applyNum;
        private String courseId;
        private String courseType;
        private String cover;
        private String discount;
        /**
         * liveStatus and nextStartTime are plain Strings. No status values or time format are
         * parsed or enforced here.
         */
        private String liveStatus;
        private String nextStartTime;
        private String price;
        private String teachingMethod;
        private String title;
        /**
         * This is the same pair as in QualityVideoCoursesBean. The classes share no base type, so
         * a change to the pair has to be made in each class.
         */
        private String applyNumNew;
        private int applyNumNewType;

        public String getApplyNumNew() {
            return applyNumNew;
        }

        public int getApplyNumNewType() {
            return applyNumNewType;
        }

        public String getApplyNum() {
            return applyNum;
        }

        public String getCourseId() {
            return courseId;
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

        public String getLiveStatus() {
            return liveStatus;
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

        public void setApplyNum(String applyNum) {
            this.applyNum = applyNum;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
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

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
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
    }

    /**
     * This static nested class is Serializable, so it can be serialized without any
     * HomeBottonInfoBean instance. No serialVersionUID is declared, so the default one follows the
     * class shape and changes when fields change.
     */
    public static class RecommendCourseBean implements Serializable {

        private String id;
        /**
         * Both accessors use the field name templateNmae as it stands. Renaming the field
         * therefore changes the getter and setter names as well as the serialized form.
         */
        private String templateNmae;
        /**
         * Holds CourseListBean elements, which are Serializable themselves. The list is stored as
         * given, so whether it serializes depends on the list object passed to setCourseList.
         */
        private List<CourseListBean> courseList;

        public List<CourseListBean> getCourseList() {
            return courseList;
        }

        public String getId() {
            return id;
        }

        public String getTemplateNmae() {
            return templateNmae;
        }

        public void setCourseList(List<CourseListBean> courseList) {
            this.courseList = courseList;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTemplateNmae(String templateNmae) {
            this.templateNmae = templateNmae;
        }

        /**
         * An entry inside a recommended group. It names the course with courseName rather than
         * title, and it carries both an id and a courseId, which this class keeps as two
         * independent Strings.
         */
        public static class CourseListBean implements Serializable {

            private String applyNum;
            private String auditions;
            private String courseId;
            private String courseName;
            private String cover;
            private String discount;
            private String id;
            /**
             * liveStatus and nextLiveTime mirror the live fields of HotLiveCoursesBean, though the
             * time field here is named nextLiveTime, not nextStartTime.
             */
            private String liveStatus;
            private String nextLiveTime;
            private String price;
            private String teachingMethod;
            /**
             * type is a free String. No values are defined or checked in this class.
             */
            private String type;
            private String applyNumNew;
            /**
             * As in the other two beans, applyNumNewType is an int that reads 0 when unset.
             */
            private int applyNumNewType;

            public String getApplyNumNew() {
                return applyNumNew;
            }

            public int getApplyNumNewType() {
                return applyNumNewType;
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

            public String getCourseName() {
                return courseName;
            }

            public String getCover() {
                return cover;
            }

            public String getDiscount() {
                return discount;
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

            public String getPrice() {
                return price;
            }

            public String getTeachingMethod() {
                return teachingMethod;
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

            public void setCover(String cover) {
                this.cover = cover;
            }

            public void setDiscount(String discount) {
                this.discount = discount;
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

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTeachingMethod(String teachingMethod) {
                this.teachingMethod = teachingMethod;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
