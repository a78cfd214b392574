package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.HomeBottomInfoBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

/**
 * isLoadMore is passed to both callbacks, so a failure can be handled according to the request
 * that caused it.
 */
public interface HomeBottonInfoView extends BaseView{
    /**
     * 成功
     * @param homeInterestBean
     * @param isLoadMore
     */
    void success(HomeBottomInfoBean homeInterestBean, boolean isLoadMore);

    /**
     * 失败
     * @param type
     * @param isLoadMore
     */
    void failed(ViewType type, boolean isLoadMore);
}
