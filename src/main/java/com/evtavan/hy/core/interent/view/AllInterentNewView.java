/*
 * Callbacks a view implements to receive the full interest data as an AllInterentBean, or failure
 * signals.
 */
package com.evtavan.hy.core.interent.view;

import com.evtavan.hy.api.module.AllInterentBean;
import com.evtavan.hy.mvp.BaseView;

public interface AllInterentNewView extends BaseView {
    void netError();
    void systemError();
    void getAllInterentFaild(String msg);
    void getAllInterentSuccess(AllInterentBean data);
}
