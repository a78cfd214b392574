/*
 * Callback contract for TRTC channel events; the join result is a long, and frame and packet
 * callbacks carry string ids and milliseconds.
 */
package com.torteren.tzlive.common;

public interface TRtcControl {

    void onLeaveChannelResult(int  result);

    void onJoinChannelResult(long   result);

    void onError(int err);

    void onFirstFramereceived(String  channelid, String userid, String type, int ms);

    void onFirstPacketSent(String  channelid, String userid, String type, int ms);


}
