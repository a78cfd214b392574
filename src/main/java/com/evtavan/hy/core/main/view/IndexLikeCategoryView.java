/*
 * Uses queryHomeFootData method names but receives a whole HomeInterestDataResponse on success,
 * and a ViewType on failure.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeInterestDataResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface IndexLikeCategoryView extends BaseView {
    void queryHomeFootDataSuccess(HomeInterestDataResponse homeInterestDataResponse);
    void queryHomeFootDataFailed(ViewType type);
}
