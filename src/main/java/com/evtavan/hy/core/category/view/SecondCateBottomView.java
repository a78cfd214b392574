/*
 * Callbacks that SecondCateBottomPresenter calls for the lower part of the second-level category
 * page. Only the course-list pair carries firstInitPage, copied unchanged from the query call.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.api.response.QuerySecondCateCoursesResponse;
import com.evtavan.hy.mvp.BaseView;

/**
 * 二级分类
 */
public interface SecondCateBottomView extends BaseView {

    void queryBottomCateCoursesSuccess(QuerySecondCateCoursesResponse.DataBean dataBeans, boolean firstInitPage);

    void queryBottomCateCoursesFail(boolean firstInitPage);

    void queryBottomSimpleRecommendSuccess(QuerySecondCateCoursesResponse.DataBean dataBeans);

    void queryBottomSimpleRecommendFail();

}
