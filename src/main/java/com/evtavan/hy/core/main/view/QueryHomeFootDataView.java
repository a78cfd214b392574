/*
 * Success delivers a list of HomeFootData items; the failure method has the same signature as in
 * IndexLikeCategoryView, so one class implementing both shares that method.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeFootDataResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface QueryHomeFootDataView extends BaseView{
    /**
     * 成功
     * @param headData
     */
    void queryHomeFootDataSuccess(List<HomeFootDataResponse.HomeFootData> headData);

    /**
     * 失败
     * @param type
     */
    void queryHomeFootDataFailed(ViewType type);
}
