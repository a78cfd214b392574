/*
 * Callbacks reporting a course filter query as CourseItem objects: success with list, pageName and
 * total, plus failure-message, network-error, system-error and empty-result calls.
 */
package com.evtavan.hy.core.coursefilter.view;

import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CourseFilterView extends BaseView {

    void getCourseFilterListSuccess(List<CourseItem> courseItemList, int pageName,
                                    int total);

    void getCourseFilterListFaild(String msg);

    void netError();

    void systemError();

    void emptyData();

}
