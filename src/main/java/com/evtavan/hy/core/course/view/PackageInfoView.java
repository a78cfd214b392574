/*
 * Callback contract for loading one CoursePackageBean, with failure message, network, system and
 * empty-data outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.VideoPackageInfo;
import com.evtavan.hy.mvp.BaseView;

public interface PackageInfoView extends BaseView {

    void Success(VideoPackageInfo.CoursePackageBean packageList);

    void Failed(String msg);

    void netError();

    void systemError();

    void emptyData();

}
