/*
 * Success delivers a QueryMoreCourseBean, the same bean type used by QueryMyCourseView, and
 * failure delivers a ViewType for the live course query.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.QueryMoreCourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryLiveCourseView extends BaseView{
    /**
     * 成功
     * @param courseBean
     */
    void queryLiveCourseSuccess(QueryMoreCourseBean courseBean);

    /**
     * 失败
     * @param type
     */
    void queryLiveCourseFailed(ViewType type);
}
