/*
 * Declares result callbacks for a LiveActivityInfo: success, failure with a message, and separate
 * network-error and system-error signals.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;
import com.renlerio.common.domain.LiveActivityInfo;

public interface LiveActivityView extends BaseView{

    void getSuccess(LiveActivityInfo liveActivityInfo);

    void getfaile(String message);

    void netError();
    void systemError();
}
