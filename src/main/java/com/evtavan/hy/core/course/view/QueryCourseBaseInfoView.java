/*
 * Callback contract for course base info: a CourseBean on success, a ViewType on failure, and
 * otherMessage for a plain message string.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryCourseBaseInfoView extends BaseView {

    /**
     * 获取课程基本信息成功 bean
     */
    void queryCourseBaseInfoSuccess(CourseBean courseBean);

    /**
     * 获取课程基本信息失败 hyException
     */
    void queryCourseBaseInfoFailed(ViewType hyException);

    public void otherMessage(String msg);
}
