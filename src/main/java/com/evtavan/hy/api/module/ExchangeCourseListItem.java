/*
 * Wraps a list of ExchangeCourseList.CourseListBean entries as a MultipleItem of the item type
 * passed to the constructor. The type goes to super before the list is stored, and the list
 * reference is kept as given, not copied.
 */
package com.evtavan.hy.api.module;

import com.evtavan.hy.domain.MultipleItem;

import java.util.List;

public class ExchangeCourseListItem extends MultipleItem {
    public ExchangeCourseListItem(int itemType, List<ExchangeCourseList.CourseListBean> exchangeCourseLists) {
        super(itemType);
        this.exchangeCourseLists = exchangeCourseLists;
    }

    List<ExchangeCourseList.CourseListBean> exchangeCourseLists;

    public List<ExchangeCourseList.CourseListBean> getExchangeCourseLists() {
        return exchangeCourseLists;
    }

    public void setExchangeCourseLists(List<ExchangeCourseList.CourseListBean> exchangeCourseLists) {
        this.exchangeCourseLists = exchangeCourseLists;
    }
}
