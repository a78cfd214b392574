/*
 * Callback contract for course base info. Unlike QueryCourseBaseInfoView, it passes an isAuth flag
 * with the CourseBean, and its otherMessage also takes a status besides the message.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.domain.CourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryCourseBaseInfoNewView extends BaseView {

    /**
     * 获取课程基本信息成功 bean
     */
    void queryCourseBaseInfoSuccess(CourseBean courseBean,boolean isAuth);

    /**
     * 获取课程基本信息失败 hyException
     */
    void queryCourseBaseInfoFailed(ViewType hyException);

    public void otherMessage(String status, String msg);
}
