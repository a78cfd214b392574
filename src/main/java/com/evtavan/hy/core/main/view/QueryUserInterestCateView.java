/*
 * Success delivers a CateBean, though its parameter is named userInterestCateID; failure delivers
 * a ViewType for the interest query.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.module.CateBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryUserInterestCateView extends BaseView{
    void queryUserInterestCateSuccess(CateBean userInterestCateID);
    void queryUserInterestCateFailed(ViewType type);
}
