/*
 * Result contract: the fetched HomeBottomOperateResponse on success, and a failure callback that
 * carries no details.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeBottomOperateResponse;
import com.evtavan.hy.mvp.BaseView;

public interface HomeBottomOperateView extends BaseView{


    void getHomeBottomOperateSuccess(HomeBottomOperateResponse homeBottomOperateResponse);

    void getHomeBottomOperateFail();
}
