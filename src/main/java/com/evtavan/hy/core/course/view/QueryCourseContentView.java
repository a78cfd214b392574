/*
 * Callback contract for a course content query, reporting a QueryCourseContentBean on success or a
 * ViewType on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.QueryCourseContentBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryCourseContentView extends BaseView {
    void queryCourseInfoSuccess(QueryCourseContentBean queryCourseContentBean);

    void queryCourseInfoFailed(ViewType hyException);
}
