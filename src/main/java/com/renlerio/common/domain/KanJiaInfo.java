/*
 * Holds one activity flag and a single nested course record, both only stored and returned. Unlike
 * MyCombo, courses here is one CoursesBean object, not a list.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class KanJiaInfo  implements Serializable {

    /**
     * The flag is a String, so a sample value like 0 arrives as "0". Compare it as text, and
     * expect null when unset.
     */
    private  String activityFlag;

    public String getActivityFlag() {
        return activityFlag;
    }

    public void setActivityFlag(String activityFlag) {
        this.activityFlag = activityFlag;
    }

    /**
     * Returns null until setCourses runs. The field is declared further down, after the accessors.
     */
    public CoursesBean getCourses() {
        return courses;
    }

    public void setCourses(CoursesBean courses) {
        this.courses = courses;
    }

    /**
     * courses : {"courseLowPrice":"0","courseId":"42","coursePrice":"0","activityCourseId":"5079","totalNum":"0"}
     * activityFlag : 0
     */


    private CoursesBean courses;



    /**
     * Every value is a String, including the prices, the count and the ids. Any arithmetic needs
     * parsing first, which fails on null or non-numeric text.
     */
    public static class CoursesBean implements Serializable {
        /**
         * courseLowPrice : 0
         * courseId : 42
         * coursePrice : 0
         * activityCourseId : 5079
         * totalNum : 0
         */

        private String courseLowPrice;
        /**
         * courseId and activityCourseId are separate fields. Nothing here links or checks one
         * against the other.
         */
        private String courseId;
        private String coursePrice;
        private String activityCourseId;
        private String totalNum;

        public String getCourseLowPrice() {
            return courseLowPrice;
        }

        public void setCourseLowPrice(String courseLowPrice) {
            this.courseLowPrice = courseLowPrice;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCoursePrice() {
            return coursePrice;
        }

        public void setCoursePrice(String coursePrice) {
            this.coursePrice = coursePrice;
        }

        public String getActivityCourseId() {
            return activityCourseId;
        }

        public void setActivityCourseId(String activityCourseId) {
            this.activityCourseId = activityCourseId;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }
    }
}
