/*
 * Success passes the VIP state as a plain int rather than a boolean; failure passes a ViewType.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryIsVipView extends BaseView{
    /**
     * 成功
     * @param isVip
     */
    void queryVipSuccess(int isVip);

    /**
     * 失败
     * @param type
     */
    void queryVipFailed(ViewType type);
}
