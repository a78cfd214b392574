/*
 * Callbacks a presenter uses to report two parallel course searches, a main one and a recommended
 * one. Each has a success call with a list of SearchCourseBean items, the page number and the
 * total, a failure call with a type and message, and an empty-data call.
 */
package com.evtavan.hy.core.coursefilter.view;

import com.evtavan.hy.api.response.CourseFilterSearchResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CourseFilterRecommendSearchView extends BaseView {

    void getCourseSearchListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> courseItemList, int pageNo, int total);

    void getCourseSearchListFaild(String failType, String msg);

    void courseSearchEmptyData();

    void getCourseSearchRecommendListSuccess(List<CourseFilterSearchResponse.SearchCourseBean> courseItemList, int pageNo, int total);

    void getCourseSearchRecommendListFaild(String failType, String msg);

    void courseSearchRecommendEmptyData();

}
