/*
 * Result callbacks for one request: an IntegralUserDetailCount on success, or a message string
 * when it fails.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.IntegralUserDetailCount;
import com.evtavan.hy.mvp.BaseView;

public interface IntegralUserDetailCountView extends BaseView {
    void Success(IntegralUserDetailCount info);
    void Failed(String msg);
}
