/*
 * Result callbacks: a SignTaskInfo object on success, a message string on failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.SignTaskInfo;
import com.evtavan.hy.mvp.BaseView;

public interface  SignTaskInfoView extends BaseView {

    void Success(SignTaskInfo info);

    void Failed(String msg);

}
