/*
 * Callback contract whose success delivers a String, plus failure, network, system and empty
 * outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;

public interface GetClassVideoView extends BaseView {

    void getClassVideoSuccess(String str);

    void getClassVideoFailed(String errorMsg);

    void netError();

    void systemError();

    void emptyData();
}
