/*
 * Callbacks for a paged list of the user's courses, with empty results, server failure messages,
 * network errors and system errors reported separately.
 */
package com.evtavan.hy.core.usercourse.view;

import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface UserCourseListView extends BaseView {

    void emptyData();
    void getUserCourseSuccess(List<CourseItem> list, int totalPage);
    void getUserCourseFaild(String msg);
    void netError();
    void systemError();

}
