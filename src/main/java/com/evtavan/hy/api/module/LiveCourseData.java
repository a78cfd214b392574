/*
 * Response model for a page of live courses. totalPage gives the page count, and courses holds
 * LiveCourseItem groups, each with its own start date and item list. Neither field is checked or
 * derived here.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LiveCourseData extends BaseModel {
    private int totalPage;
    private List<LiveCourseItem> courses;

    public List<LiveCourseItem> getCourses() {
        return courses;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCourses(List<LiveCourseItem> courses) {
        this.courses = courses;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
