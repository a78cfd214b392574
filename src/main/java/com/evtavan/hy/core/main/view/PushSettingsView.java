/*
 * Separate success methods for query and save, but a single failed method whose isSave flag tells
 * them apart.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.QueryPushSettingsResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface PushSettingsView extends BaseView{

    void saveSuccess(int pos, boolean isChecked);
    void querySuccess(QueryPushSettingsResponse.DataBean dataBean);

    void failed(boolean isSave, ViewType viewType);
}
