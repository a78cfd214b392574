/*
 * Receives the BannerBean from the common domain package when the banner query succeeds, or a
 * ViewType when it fails.
 */
package com.evtavan.hy.core.main.view;

import com.renlerio.common.domain.BannerBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryBannerView extends BaseView{
    /**
     * 成功
     * @param bannerBean
     */
    void queryBannerSuccess(BannerBean bannerBean);

    /**
     * 失败
     * @param type
     */
    void queryBannerFailed(ViewType type);
}
