/*
 * Both callbacks take isLoadMore first, so the receiver knows whether the DataBean list or
 * ViewType belongs to a load-more request.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeRecentSignUpCourseResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface HomeRecentSignUpCourseView extends BaseView{

    void success( boolean isLoadMore, List<HomeRecentSignUpCourseResponse.DataBean> result);
    void failed(boolean isLoadMore, ViewType type);
}
