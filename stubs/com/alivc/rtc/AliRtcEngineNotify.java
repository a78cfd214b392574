// Stand-in for AliRTC SDK (not served by any registry): stream notifications.
package com.alivc.rtc;

public abstract class AliRtcEngineNotify {
    public void onBye(int code) {}

    public void onFirstFramereceived(String uid, String streamLabel, String streamType, int mediaType) {}

    public void onFirstPacketSent(String uid, String streamLabel, String streamType, int mediaType) {}
}
