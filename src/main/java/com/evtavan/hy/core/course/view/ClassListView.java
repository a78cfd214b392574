/*
 * Callback contract for loading a ClassBean list, with separate outcomes for success, failure
 * message, empty data, network error and system error.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.ClassBean;

import java.util.List;

public interface ClassListView extends BaseView {

    void getClassListSuccess(List<ClassBean> list);

    void getClassListFailed(String errorMsg);

    void emptyData();

    void netError();

    void systemError();
}
