/*
 * Callback contract for Agora channel events; frame and packet callbacks carry integer uids.
 */
package com.torteren.tzlive.common;

public interface AgoraRtcControl {

    void onLeaveChannelResult(int  result);

    void onJoinChannelResult(int  result);

    void onError(int err);

    void onFirstFramereceived(int uid);

    void onFirstPacketSent(int uid);

}
