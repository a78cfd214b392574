/*
 * Callback contract for a paged message list: data with its page number, or one of four other
 * outcomes: an error string, network error, empty data or system error.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.LeaveMessagesBean;

public interface UserMessagesListView extends BaseView {
    void getSuccess(LeaveMessagesBean data, int page);
    void getFaild(String e);
    void netError();
    void emptyData();
    void systemError();
}
