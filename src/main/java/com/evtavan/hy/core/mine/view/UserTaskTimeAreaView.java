/*
 * Result callbacks for one request: a TaskTimeAreaInfo object on success or a message string on
 * failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.TaskTimeAreaInfo;
import com.evtavan.hy.mvp.BaseView;

public interface UserTaskTimeAreaView extends BaseView {
    void Success(TaskTimeAreaInfo info);

    void Failed(String msg);
}
