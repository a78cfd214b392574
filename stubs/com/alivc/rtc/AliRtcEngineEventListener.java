// Stand-in for AliRTC SDK (not served by any registry): engine event callbacks.
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {
    public void onJoinChannelResult(int result) {}

    public void onLeaveChannelResult(int result) {}

    public void onConnectionLost() {}

    public void onOccurError(int error) {}

    public void onOccurWarning(int warn) {}

    public void onPublishChangedNotify(int uid, boolean isPublished) {}

    public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack at, AliRtcEngine.AliRtcVideoTrack vt) {}

    public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role oldRole, AliRtcEngine.AliRTCSDK_Client_Role newRole) {}
}
