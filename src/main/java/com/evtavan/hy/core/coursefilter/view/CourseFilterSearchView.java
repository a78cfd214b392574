/*
 * Callbacks reporting one course search as CourseSearchItem objects: success with list, pageName
 * and total, plus failure-message, network-error, system-error and empty-result calls.
 */
package com.evtavan.hy.core.coursefilter.view;

import com.evtavan.hy.api.module.CourseSearchItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CourseFilterSearchView extends BaseView {

    void getCourseSearchListSuccess(List<CourseSearchItem> courseItemList, int pageName,
                                     int total);

    void getCourseSearchListFaild(String msg);

    void netError();

    void systemError();

    void emptyData();

}
