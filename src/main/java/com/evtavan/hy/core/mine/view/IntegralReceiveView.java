/*
 * Success reports the receive flag, taskId and message; failure reports only a message.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface IntegralReceiveView extends BaseView {

    void Success(boolean receive,String taskId,String msg);

    void Failed(String msg);
}
