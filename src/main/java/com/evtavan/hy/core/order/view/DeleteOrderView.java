/*
 * Callback contract for deleting an order: success carries the order id and list position, and
 * failure comes either as a ViewType or as a raw error code.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface DeleteOrderView extends BaseView {

    void deleteOrderSuccess(Integer orderId, Integer position);

    void deleteOrderFailed(ViewType type);

    void deleteOtherError(String errorCode);
}
