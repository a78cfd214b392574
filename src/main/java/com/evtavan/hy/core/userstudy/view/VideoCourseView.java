/*
 * Like the course-info view but with course items and one count; reports success, failure, empty
 * data, network or system errors.
 */
package com.evtavan.hy.core.userstudy.view;

import com.evtavan.hy.api.module.CourseItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface VideoCourseView extends BaseView {
    void netError();

    void getVideoCourseSuccess(List<CourseItem> courseRecordItems, int cutCount);

    void getVideoCourseFaild(String msg);

    void emptyData();

    void systemError();
}
