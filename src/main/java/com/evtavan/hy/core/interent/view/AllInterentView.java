/*
 * Callbacks for the full interest request: two error signals, a message failure, or AllInterent
 * data.
 */
package com.evtavan.hy.core.interent.view;

import com.evtavan.hy.api.module.AllInterent;
import com.evtavan.hy.mvp.BaseView;

public interface AllInterentView extends BaseView {
    void netError();
    void systemError();
    void getAllInterentFaild(String msg);
    void getAllInterentSuccess(AllInterent data);
}
