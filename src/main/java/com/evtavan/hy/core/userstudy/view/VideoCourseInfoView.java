/*
 * Callbacks for loading course info: success hands over the course list and two counts, while the
 * other methods report network, system, failure or empty outcomes.
 */
package com.evtavan.hy.core.userstudy.view;

import com.evtavan.hy.api.module.AllCourseModel;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface VideoCourseInfoView extends BaseView {
    void netError();

    void getVideoCourseSuccess(List<AllCourseModel.CoursesBean> courseRecordItems, int cutCount, int courseCount);

    void getVideoCourseFaild(String msg);

    void emptyData();

    void systemError();
}
