/*
 * Callback contract reporting a cancel-order outcome: order id and list position, or an error code
 * and message.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;

public interface CencelOrderView extends BaseView {

    void cencelOrderSuccess(Integer orderId, Integer position);
    void cencelOrderFailed( String errorCode, String msg);
}
