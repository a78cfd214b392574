/*
 * Mirrors QueryLiveCourseView with distinct method names, so one class can implement both and
 * still tell the two results apart.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.QueryMoreCourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryMyCourseView extends BaseView{
    /**
     * 成功
     * @param courseBean
     */
    void queryMyCourseSuccess(QueryMoreCourseBean courseBean);

    /**
     * 失败
     * @param type
     */
    void queryMyCourseFailed(ViewType type);
}
