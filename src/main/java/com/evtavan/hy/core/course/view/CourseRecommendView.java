/*
 * Callback contract for recommended courses delivered as a ResultsBean list, plus failure message,
 * network error, system error and empty-data outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CourseRecommendView extends BaseView {

    void getCourseRecommendSuccess(List<ResultsBean> resultsBeanList);

    void getCourseRecommendFailed(String s);

    void netError();

    void systemError();

    void emptyData();
}
