/*
 * Pairs one ExchangeCourseList.CourseListBean with an item type passed to the MultipleItem
 * superclass; the course bean is held by reference in a package-private field and can be swapped
 * through setExchangeCourse.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

public class ExchangeCourseItem extends MultipleItem {

    ExchangeCourseList.CourseListBean exchangeCourse;

    public ExchangeCourseItem(int itemType, ExchangeCourseList.CourseListBean exchangeCourse) {
        super(itemType);
        this.exchangeCourse = exchangeCourse;
    }

    public ExchangeCourseList.CourseListBean getExchangeCourse() {
        return exchangeCourse;
    }

    public void setExchangeCourse(ExchangeCourseList.CourseListBean exchangeCourse) {
        this.exchangeCourse = exchangeCourse;
    }
}
