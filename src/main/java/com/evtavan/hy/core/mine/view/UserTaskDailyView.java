/*
 * Result callbacks: a DailyTaskInfo object on success, a message string on failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.DailyTaskInfo;
import com.evtavan.hy.mvp.BaseView;

public interface UserTaskDailyView extends BaseView {

    void Success(DailyTaskInfo info);

    void Failed(String msg);

}
