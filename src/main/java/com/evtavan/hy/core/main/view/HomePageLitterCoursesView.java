/*
 * Uses the getRecommendForYou callback names, receiving a QuerySecondCateCoursesResponse.DataBean
 * on success and a ViewType on failure.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface HomePageLitterCoursesView extends BaseView{
    void getRecommendForYouSuccess(QuerySecondCateCoursesResponse.DataBean result);
    void getRecommendForYouFail(ViewType type);
}
