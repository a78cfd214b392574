/*
 * Callback contract whose success carries no data, plus failure message, network, system and empty
 * outcomes.
 */
package com.evtavan.hy.core.course.view;

import com.evtavan.hy.mvp.BaseView;

public interface PutClassVideoView extends BaseView {

    void getPutClassVideoSuccess();

    void getPutClassVideoFailed(String errorMsg);

    void netError();

    void systemError();

    void emptyData();
}
