/*
 * Result callbacks: a MyTaskInfo object on success, a message string on failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.MyTaskInfo;
import com.evtavan.hy.mvp.BaseView;

public interface UserTaskStatiscView extends BaseView {

    void Success(MyTaskInfo info);

    void Failed(String msg);
}
