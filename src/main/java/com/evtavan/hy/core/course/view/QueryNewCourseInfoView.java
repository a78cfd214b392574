/*
 * Callback contract for a new course info query, reporting Courses on success or a ViewType on
 * failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.Courses;
import com.renlerio.common.domain.ViewType;

public interface QueryNewCourseInfoView extends BaseView {
    void queryNewCourseInfoSuccess(Courses courses);

    void queryNewCourseInfoFailed(ViewType hyException);
}
