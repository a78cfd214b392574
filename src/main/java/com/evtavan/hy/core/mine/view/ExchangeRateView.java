/*
 * Result callbacks delivering an ExchangeRate on success or a failure message otherwise.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.api.module.ExchangeRate;
import com.evtavan.hy.mvp.BaseView;

public interface ExchangeRateView extends BaseView {

    void Success(ExchangeRate rate);
    void Failed(String msg);
}
