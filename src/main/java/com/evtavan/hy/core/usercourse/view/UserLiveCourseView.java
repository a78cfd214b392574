/*
 * Callbacks for a paged live-course list keyed by a startOfDay timestamp, plus a separate pair
 * reporting whether a calendar of date strings was loaded.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface UserLiveCourseView extends BaseView {

    void emptyData();
    void getUserCourseSuccess(long startOfDay, List<CourseItem> list, int totalPage);
    void getUserCourseFaild(String msg);
    void netError();
    void systemError();
    void getCourseCanlendarSuccess(List<String> list);
    void getCourseCanendarFaild();

}
