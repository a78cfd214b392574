/*
 * Callback contract for order detail, with a separate success path for each of three results: the
 * order itself, its payment info lines flagged for course orders, and its OrderPayHuaBeiInfo with
 * the order id. Any failure arrives as one ViewType.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.OrderInfoForId;
import com.renlerio.common.domain.OrderPayHuaBeiInfo;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface QueryOrderInfoView extends BaseView {

    void queryOrderSuccess(OrderInfoForId orderInfoForId);

    void queryOrderPaySuccess(List<String> payInfo, boolean isCourse);

    void queryOrderHuaBeiSuccess(OrderPayHuaBeiInfo orderInfoForId, String orderId);

    void queryOrderFailed( ViewType type );
}
