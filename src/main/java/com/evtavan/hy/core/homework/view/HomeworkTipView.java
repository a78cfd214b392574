/*
 * Callbacks reporting a fetched tip rule name or a failed fetch.
 */
package com.evtavan.hy.core.homework.view;

import com.evtavan.hy.mvp.BaseView;

public interface HomeworkTipView extends BaseView {

    void getTipSuccess(String ruleName);

    void getTipFaild();
}
