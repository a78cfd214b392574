/*
 * View callbacks for live authentication: success with two ids and outTime, a failure message, or
 * an error.
 */
package com.evtavan.hy.core.live.view;

import com.evtavan.hy.mvp.BaseView;

public interface LiveAuthView extends BaseView {
    void liveAuthSuccess(String authId,String customerId,int outTime);

    void liveAuthFailed(String message);

    void liveAuthError();
}
