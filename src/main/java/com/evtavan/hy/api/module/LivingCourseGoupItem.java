/*
 * Groups a list of CourseItem entries under one long date value and an int type, extending
 * BaseModel.
 */
package com.evtavan.hy.api.module;

import java.util.List;

public class LivingCourseGoupItem extends BaseModel {
    private List<CourseItem> innerList;
    private long liveDate;
    private int type;

    /**
     * Returns the stored list reference itself, so changes made through it show up in this object;
     * null until setInnerList runs.
     */
    public List<CourseItem> getInnerList() {
        return innerList;
    }

    public long getLiveDate() {
        return liveDate;
    }

    public int getType() {
        return type;
    }

    public void setInnerList(List<CourseItem> innerList) {
        this.innerList = innerList;
    }

    public void setLiveDate(long liveDate) {
        this.liveDate = liveDate;
    }

    public void setType(int type) {
        this.type = type;
    }
}
