/*
 * Success carries a TopBannerBean; failure carries only a ViewType, so nothing about the banner
 * itself reaches the failure path.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.TopBannerBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomeTopBannerView extends BaseView{
    /**
     * 成功
     * @param bannerBean
     */
    void success(TopBannerBean bannerBean);

    /**
     * 失败
     * @param type
     */
    void failed(ViewType type);
}
