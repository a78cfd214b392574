/*
 * Callback contract driven by ZhuanTiCourseListPresenter, which calls getCourseListSuccess,
 * getCourseListFailed, netError and systemError but never emptyData.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.mvp.BaseView;

public interface ZhuanTiCourseListView extends BaseView {

    void getCourseListSuccess(RecommendCourseResponse.RecommendCourse recommendCourse);

    void getCourseListFailed(String errorMsg);

    void emptyData();

    void netError();

    void systemError();
}
