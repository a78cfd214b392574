/*
 * Callback contract delivering a RecommendCourse on success, with failure message, empty-data,
 * network and system outcomes; it declares the same methods as ZhuanTiCourseListView.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.RecommendCourseResponse;
import com.evtavan.hy.mvp.BaseView;

public interface RecommendCourseListView extends BaseView {

    void getCourseListSuccess(RecommendCourseResponse.RecommendCourse recommendCourse);

    void getCourseListFailed(String errorMsg);

    void emptyData();

    void netError();

    void systemError();
}
