/*
 * Callback contract delivering a list of VideoPackage ListBean entries on success, or a status and
 * message on failure.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.api.module.VideoPackage;
import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface VideoPackageView extends BaseView {

    void Success(List<VideoPackage.ListBean> packageList);

    void Failed(String status, String msg);

}
