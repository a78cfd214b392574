/*
 * Success hands back the QueryHomeCourseResponse together with an index, three LinearLayouts and a
 * HomeCoursesAdapter, so Android widgets travel with the result; failure gives only a ViewType.
 */
package com.evtavan.hy.core.main.view;

import android.widget.LinearLayout;

import com.evtavan.hy.adapter.HomeCoursesAdapter;
import com.evtavan.hy.api.response.QueryHomeCourseResponse;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryCourseView extends BaseView{
    void queryCourseSuccess(QueryHomeCourseResponse response, int index, LinearLayout titleLayout, LinearLayout topLayout, LinearLayout footerView, HomeCoursesAdapter homeCoursesAdapter);
    void queryCourseFailed(ViewType type);
}
