/*
 * Declares one callback that hands a success flag to the implementing view.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface CheckHaveShcoolNoticeView extends BaseView {

    void CheckShcoolNotice(boolean isSuccess);
}
