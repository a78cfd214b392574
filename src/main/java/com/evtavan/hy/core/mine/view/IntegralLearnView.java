/*
 * Result callbacks: success gives two ints, sign and curIntegral; failure gives a message.
 */
package com.evtavan.hy.core.mine.view;

import com.evtavan.hy.mvp.BaseView;

public interface IntegralLearnView extends BaseView {
    void Success(int sign,int curIntegral);
    void Failed(String msg);

}
