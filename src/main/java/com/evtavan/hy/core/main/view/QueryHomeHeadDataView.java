/*
 * Receives a single HomeHeadDataResponse.HomeHeadData, not the full response, when the head data
 * query succeeds, or a ViewType when it fails.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeHeadDataResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryHomeHeadDataView extends BaseView{
    /**
     * 成功
     * @param headData
     */
    void queryHomeHeadDataSuccess(HomeHeadDataResponse.HomeHeadData headData);

    /**
     * 失败
     * @param type
     */
    void queryHomeHeadDataFailed(ViewType type);
}
