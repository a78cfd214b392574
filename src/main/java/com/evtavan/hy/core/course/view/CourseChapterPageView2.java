/*
 * Callback contract for loading a ChapterInfoItem list, with success, failure message, network
 * error, system error and empty-data outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.ChapterInfoItem;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface CourseChapterPageView2 extends BaseView {

    void getCourseChapterSuccess(List<ChapterInfoItem> data);

    void getCourseChapterFailed(String msg);

    void netError();

    void systemError();

    void emptyData();

}
