/*
 * Callback contract for a recommended package list of ListBean entries, with failure message,
 * network error, system error and empty-data outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.RecommendPackageList;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface RecommendPackageListView extends BaseView {

    void Success(List<RecommendPackageList.ListBean> packageList);

    void Failed(String msg);

    void netError();

    void systemError();

    void emptyData();

}
