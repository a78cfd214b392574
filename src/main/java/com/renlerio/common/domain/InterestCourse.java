/*
 * Groups a list of Course objects under one category id and name. The list is held by reference
 * and stays null until set.
 */
package com.renlerio.common.domain;

import java.io.Serializable;
import java.util.List;

public class InterestCourse  implements Serializable {
    private String cateName;
    private String cateId;
    private List<Course> myCourseInfo;

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public List<Course> getMyCourseInfo() {
        return myCourseInfo;
    }

    public void setMyCourseInfo(List<Course> myCourseInfo) {
        this.myCourseInfo = myCourseInfo;
    }
}
