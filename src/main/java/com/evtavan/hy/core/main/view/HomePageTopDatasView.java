/*
 * Receives a HomePageTopDatasResponse.DataBean when the top-data query succeeds, or a ViewType
 * when it fails.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomePageTopDatasResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomePageTopDatasView extends BaseView{
    void queryHomeTopDatasSuccess(HomePageTopDatasResponse.DataBean result);
    void queryHomeTopDatasFail(ViewType type);
}
