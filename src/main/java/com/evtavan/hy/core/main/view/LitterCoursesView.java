/*
 * Holds two callback pairs: one delivers a LitterCoursesResponse.DataBean list or a ViewType, the
 * other a HomeBoutiqueResponse or a bare failure, both tagged with isLoadMore.
 */
package com.evtavan.hy.core.main.view;

import com.evtavan.hy.api.response.HomeBoutiqueResponse;
import com.evtavan.hy.api.response.LitterCoursesResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

import java.util.List;

public interface LitterCoursesView extends BaseView{
    void getLitterCoursesSuccess(List<LitterCoursesResponse.DataBean> result);
    void getLitterCoursesFail(ViewType type);
    void getHomeLitterCoursesSuccess(HomeBoutiqueResponse result, boolean isLoadMore);
    void getHomeLitterCoursesFail(boolean isLoadMore);
}
