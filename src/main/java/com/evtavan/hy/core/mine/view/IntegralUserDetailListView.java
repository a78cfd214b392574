/*
 * Result callbacks for one request: an IntegralUserDetailList on success, or a message string when
 * it fails.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.IntegralUserDetailList;
import com.evtavan.hy.mvp.BaseView;

public interface IntegralUserDetailListView extends BaseView {

    void Success(IntegralUserDetailList info);

    void Failed(String msg);
}
