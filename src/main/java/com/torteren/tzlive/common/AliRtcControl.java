/*
 * Callback contract for Ali RTC channel events; frame and packet callbacks carry channel id, user
 * id, type and milliseconds.
 */
package com.torteren.tzlive.common;

public interface AliRtcControl {


    void onLeaveChannelResult(int  result);

    void onJoinChannelResult(int  result);

    void onError(int err);

    void onFirstFramereceived(String  channelid, String userid,String type, int ms);

    void onFirstPacketSent(String  channelid, String userid, String type, int ms);


}
