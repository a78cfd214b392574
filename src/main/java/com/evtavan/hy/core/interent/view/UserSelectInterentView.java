/*
 * Callbacks that receive the user's selected interests as a list of Interent, a failure message,
 * or an error.
 */
package com.evtavan.hy.core.interent.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.Interent;

import java.util.List;

public interface UserSelectInterentView extends BaseView {
    void netError();
    void systemError();
    void getUserInterentFaild(String msg);
    void getUserInterentSuccess(List<Interent> interents);
}
