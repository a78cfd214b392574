/*
 * Holds a course's title, price, cover, course id, combo id and give flag as Strings; the
 * accessors read and write them directly.
 */
package com.renlerio.common.domain;

import java.io.Serializable;

public class CourseDetailsBean implements Serializable {
        private String  title;
        private String  price;
        private String  cover;
        private String  courseId;
        /**
         * comboId sits next to courseId, and both may be set at once, since nothing here makes
         * them exclusive.
         */
        private String comboId;
        /**
         * isGive is text, not a boolean, so any test of it compares against whatever string was
         * set, and null means it was never set.
         */
        private String isGive;

    public String getIsGive() {
        return isGive;
    }

    public void setIsGive(String isGive) {
        this.isGive = isGive;
    }

    public String getComboId() {
        return comboId;
    }

    public void setComboId(String comboId) {
        this.comboId = comboId;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getCover() {
        return cover;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }



    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
