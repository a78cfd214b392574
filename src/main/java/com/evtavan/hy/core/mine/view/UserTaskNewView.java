/*
 * Result callbacks: a UserTaskNewInfo object on success, a message string on failure.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.UserTaskNewInfo;
import com.evtavan.hy.mvp.BaseView;

public interface UserTaskNewView extends BaseView{

    void Success(UserTaskNewInfo info);

    void Failed(String msg);

}
