package com.evtavan.hy.api.module;

import java.util.List;

public class QueryCourseBean extends BaseModel {
    private int totalCount;
    private List<CourseItem> courses;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<CourseItem> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseItem> courses) {
        this.courses = courses;
    }

}
