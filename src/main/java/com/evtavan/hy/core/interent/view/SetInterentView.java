/*
 * Results of saving interests: success, a failure message, or an error.
 */
package com.evtavan.hy.core.interent.view;

import com.evtavan.hy.mvp.BaseView;

public interface SetInterentView extends BaseView {
    void netError();
    void systemError();
    void setInterentFaild(String msg);
    void setInterentSuccess();
}
