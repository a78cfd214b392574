/*
 * Callback contract for a more-courses query, reporting a QueryMoreCourseBean on success or a
 * ViewType on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.QueryMoreCourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryMoreCourseView extends BaseView {
    void queryMoreCourseSuccess(QueryMoreCourseBean queryMoreCourseBean);

    void queryMoreCourseFailed(ViewType hyException);
}
