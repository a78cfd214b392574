/*
 * Callbacks for a paged history list of live courses; success also passes a startOfDay timestamp
 * alongside the items and the total page count.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface UserHisLiveCourseView extends BaseView {
    void emptyData();
    void getUserHisCourseSuccess(long startOfDay, List<CourseItem> list, int totalPage);
    void getUserHisCourseFaild(String msg);
    void netError();
    void systemError();

}
