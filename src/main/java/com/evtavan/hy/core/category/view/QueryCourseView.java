/*
 * View for a course query. isPaging tells the success method whether the result belongs to a paged
 * load.
 */
package com.evtavan.hy.core.category.view;

import com.evtavan.hy.api.module.QueryCourseBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryCourseView extends BaseView {

    void queryCourseSuccess(QueryCourseBean response, boolean isPaging);

    void queryCourseFailed(ViewType viewType);

}
