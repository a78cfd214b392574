/*
 * Callback contract for a course info query, reporting a QueryCourseInfoBean on success or a
 * ViewType on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.QueryCourseInfoBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryCourseInfoView extends BaseView {
    void queryCourseInfoSuccess(QueryCourseInfoBean queryCourseInfoBean);

    void queryCourseInfoFailed(ViewType hyException);
}
