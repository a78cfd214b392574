/*
 * Callback contract for the refund inventory: loaded data, a separate refund-confirmed signal, and
 * a single failure callback carrying a message.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.api.module.QryRefundInventoryBean;
import com.evtavan.hy.mvp.BaseView;

public interface QryRefundInventoryView extends BaseView {
   void Success(QryRefundInventoryBean data);
   void confirmRefundSuccess();
   void Failed(String msg);
}
