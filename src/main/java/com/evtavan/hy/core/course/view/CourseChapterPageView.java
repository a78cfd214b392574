/*
 * Callback contract for loading ClassCateChapters, whose success also passes back the type and
 * operate ints; failure, empty, network and system outcomes are separate.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.adapter.ClassCateChapters;
import com.evtavan.hy.mvp.BaseView;

public interface CourseChapterPageView extends BaseView {

    void getCourseChapterSuccess(ClassCateChapters classChapters, int type, int operate);

    void getCourseChapterFailed(String errorMsg);

    void netError();

    void emptyData();

    void systemError();
}
