/*
 * Result callbacks: success carries an IntegralCountInfo object, failure carries a message string
 * instead.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.IntegralCountInfo;
import com.evtavan.hy.mvp.BaseView;

public interface IntegralCountInfoView extends BaseView {
    void Success(IntegralCountInfo info);
    void Failed(String msg);
}
