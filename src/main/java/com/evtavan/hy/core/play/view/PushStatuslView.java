/*
 * Reports push status as a flag with an rtmp URL and stream id, or as a failure message.
 */
package com.evtavan.hy.core.play.view;

import com.evtavan.hy.mvp.BaseView;

public interface PushStatuslView extends BaseView {

    void outPushStatusSuccess(boolean isPush,String rtmpUrl,String streamId);
    void outPushStatusFail(String message);
}
