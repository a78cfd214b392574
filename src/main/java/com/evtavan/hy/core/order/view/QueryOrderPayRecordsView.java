/*
 * Callback contract for an order's payment records; both callbacks echo the order code, letting
 * the receiver tell which order an answer belongs to, and failure also gives a type and message.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.api.response.QueryOrderPayInfosResponse;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface QueryOrderPayRecordsView extends BaseView {

    public void queryOrderPayRecordsSuccess(String orderCode, List<QueryOrderPayInfosResponse.OrderPayDetailListItem> payDetailListItemList);

    public void queryOrderPayRecordsFailed(String type, String msg, String orderCode);

}
