/*
 * Callback contract for querying home activity settings: success delivers the DataBean, failure a
 * status and message, plus network and system errors.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.response.QueryHomeActivitySettingsResponse;
import com.evtavan.hy.mvp.BaseView;

public interface HomeActivityNetView extends BaseView {

    void getHomeActivitySuccess(QueryHomeActivitySettingsResponse.DataBean dataBean);
    void getHomeActivityFailed(String status, String msg);
    void netError();
    void systemError();
}
