/*
 * Callbacks reporting a small-course query as ResultsBean objects: success with list, pageName and
 * total, plus failure-message, network-error, system-error and empty-result calls.
 */
package com.evtavan.hy.core.coursefilter.view;

import com.evtavan.hy.api.module.ResultsBean;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface SmallCourseView extends BaseView {

    void getCourseSearchListSuccess(List<ResultsBean> courseItemList, int pageName,
                                     int total);

    void getCourseSearchListFaild(String msg);

    void netError();

    void systemError();

    void emptyData();

}
