/*
 * Declares the same two methods as HomePageLitterCoursesView, so one class may implement both with
 * a single pair of bodies.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomePageRecommendForYouView extends BaseView{
    void getRecommendForYouSuccess(QuerySecondCateCoursesResponse.DataBean result);
    void getRecommendForYouFail(ViewType type);
}
