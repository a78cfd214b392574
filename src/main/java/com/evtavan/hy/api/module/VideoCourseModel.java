/*
 * Carries a total and two separate course lists, data and courses. Each getter returns the field
 * exactly as last set, and neither list is derived from the other.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class VideoCourseModel extends BaseModel {
    private int total;
    private List<CourseItem> data;
    private List<CourseItem> courses;

    public List<CourseItem> getCourses() {
        return courses;
    }

    public List<CourseItem> getData() {
        return data;
    }

    /**
     * getTotalPage and setTotalPage read and write the field total, despite the different names.
     */
    public int getTotalPage() {
        return total;
    }

    public void setCourses(List<CourseItem> courses) {
        this.courses = courses;
    }

    public void setData(List<CourseItem> data) {
        this.data = data;
    }

    public void setTotalPage(int total) {
        this.total = total;
    }
}
