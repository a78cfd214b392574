/*
 * Callbacks reporting one course search: a success call with a list of SearchCourseBean items, a
 * pageName value and the total, plus separate calls for a failure message, a network error, a
 * system error and an empty result.
 */
package com.evtavan.hy.core.coursefilter.view;

import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CourseFilterSearchForCateView extends BaseView {

    void getCourseSearchListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> courseItemList, int pageName,
                                     int total);

    void getCourseSearchListFaild(String msg);

    void netError();

    void systemError();

    void emptyData();

}
