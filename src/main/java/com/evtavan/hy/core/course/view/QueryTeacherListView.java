/*
 * Callback contract for a teacher list query, reporting a QueryTeacherListBean on success or a
 * ViewType on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.QueryTeacherListBean;
import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ViewType;

public interface QueryTeacherListView extends BaseView {

    void queryTeacherListSuccess(QueryTeacherListBean queryTeacherListBean);

    void queryTeacherListFailed(ViewType hyException);
}
