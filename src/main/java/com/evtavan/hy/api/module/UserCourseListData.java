package com.evtavan.hy.api.module;

import java.util.List;

public class UserCourseListData extends BaseModel {
    private int count;
    private List<CourseItem> courses;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<CourseItem> getCourses() {
        return courses;
    }

    public void setCourses(List<CourseItem> courses) {
        this.courses = courses;
    }

}
