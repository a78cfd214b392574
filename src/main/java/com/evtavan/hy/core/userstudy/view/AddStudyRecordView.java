/*
 * Callbacks a view implements to learn how adding a study record ended.
 */
package com.evtavan.hy.core.userstudy.view;

import com.evtavan.hy.mvp.BaseView;

public interface AddStudyRecordView extends BaseView {
    void netError();

    void AddStudyRecordSuccess();

    void AddStudyRecordFaild(String msg);

    void systemError();
}
