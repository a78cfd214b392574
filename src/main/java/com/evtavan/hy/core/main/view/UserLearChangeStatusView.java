/*
 * Success passes the whole UserLearChangeStatusResponse; failure takes no arguments, so it carries
 * no error details.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.UserLearChangeStatusResponse;
import com.evtavan.hy.mvp.BaseView;

public interface UserLearChangeStatusView extends BaseView {
    void success(UserLearChangeStatusResponse userLearChangeStatusResponse);
    void failed();
}
