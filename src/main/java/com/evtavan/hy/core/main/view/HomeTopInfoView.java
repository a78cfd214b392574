/*
 * A HomeTopInfoBean arrives on success, and on failure only a ViewType, with no bean, reaches the
 * receiver.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeTopInfoBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomeTopInfoView extends BaseView{
    /**
     * 成功
     * @param infoBean
     */
    void success(HomeTopInfoBean infoBean);

    /**
     * 失败
     * @param type
     */
    void failed(ViewType type);
}
