/*
 * Callbacks the RTMP player raises: info events, errors with messages, and first frame.
 */
package com.torteren.tzlive.common;

public interface RtmpRtcControl {

    void OnInfo(int event, int param);

    void onError(int err, String noticeMessage);

    void onFirstFramereceived();

}
