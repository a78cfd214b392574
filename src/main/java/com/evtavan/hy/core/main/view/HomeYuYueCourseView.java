/*
 * Shaped like the recent sign-up contract: isLoadMore comes first, then either a
 * HomeYuYueCourseResponse.DataBean list or a ViewType.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeYuYueCourseResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface HomeYuYueCourseView extends BaseView{

    void success( boolean isLoadMore, List<HomeYuYueCourseResponse.DataBean> result);
    void failed(boolean isLoadMore, ViewType type);
}
