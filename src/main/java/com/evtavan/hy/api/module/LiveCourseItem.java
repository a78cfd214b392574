/*
 * Groups course items under one startDate held as a long, whose unit is not fixed here. items is
 * null until set and is returned by reference.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LiveCourseItem extends BaseModel {
    private long startDate;
    private List<CourseItem> items;

    public List<CourseItem> getItems() {
        return items;
    }

    public long getStartDate() {
        return startDate;
    }

    public void setItems(List<CourseItem> items) {
        this.items = items;
    }

    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }
}
