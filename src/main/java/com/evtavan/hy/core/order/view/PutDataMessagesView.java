/*
 * Callback contract for submitting messages: plain success, or failure with a message.
 */
package com.evtavan.hy.core.order.view;

import com.evtavan.hy.mvp.BaseView;

public interface PutDataMessagesView extends BaseView {
    void Success();
    void Failed(String msg);
}
