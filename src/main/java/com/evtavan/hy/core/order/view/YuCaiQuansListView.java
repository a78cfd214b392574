/*
 * Callback contract delivering a NewQuanSelectPayResponse data bean with a noUseMsg string, or an
 * error code and message on failure.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.api.response.NewQuanSelectPayResponse;
import com.evtavan.hy.mvp.BaseView;

public interface YuCaiQuansListView extends BaseView {

    void yuCaiQuansListSuccess(NewQuanSelectPayResponse.DataBean data, String noUseMsg);

    void yuCaiQuansListFailed( String errorCode, String msg);
}
