/*
 * Callback contract for loading ClassChapters, with separate methods for success, a failure
 * message, network errors and system errors.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.ClassChapters;
import com.evtavan.hy.mvp.BaseView;

public interface ClassChapterView extends BaseView {

    void getClassChapterSuccess(ClassChapters classChapters);

    void getClassChapterFailed(String errorMsg);

    void netError();

    void systemError();
}
