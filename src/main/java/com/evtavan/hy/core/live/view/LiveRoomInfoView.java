/*
 * View callbacks for two requests: live-room info, with success, failure-message and error
 * outcomes, and push-teacher IM info, with success or a status and message on failure.
 */
package com.evtavan.hy.core.live.view;

import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.api.response.LivePushTeacherImInfoResponse;
import com.evtavan.hy.mvp.BaseView;

public interface LiveRoomInfoView extends BaseView {
    void LiveRoomInfoSuccess(LiveRoomInfo data);

    void LiveRoomInfoFailed(String message);

    void LiveRoomInfoError();

    void GetPushTeacherImInfoSuccess(LivePushTeacherImInfoResponse.DataBean customerId);

    void GetPushTeacherImInfoFail(String status, String msg);
}
