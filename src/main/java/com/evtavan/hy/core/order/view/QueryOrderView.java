/*
 * Callback contract for an order query, giving a QueryOrderBean on success or a ViewType on
 * failure.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.api.module.QueryOrderBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryOrderView extends BaseView{
    void queryOrderSuccess(QueryOrderBean datas);
    void queryOrderFailed( ViewType type);
}
