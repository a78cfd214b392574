/*
 * Callback pair: success passes the whole HomeInterentBean, while failure passes only a ViewType,
 * with no partial data.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeInterentBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomeInterentView extends BaseView{
    /**
     * 成功
     * @param homeInterestBean
     */
    void success(HomeInterentBean homeInterestBean);

    /**
     * 失败
     * @param type
     */
    void failed(ViewType type);
}
