/*
 * Declares callbacks that deliver a list of ws URL strings, an int code, or a failure message.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

import java.util.List;

public interface LiveRoomReportView extends BaseView {

    void wsUrlSuccess(List<String> wsUrlLists);

    void Failed(String message);

    void wsHttpSuccess(int code);
}
