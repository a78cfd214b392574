// Stand-in for AliRTC SDK (not served by any registry): keeps settings locally; joining and publishing report "not supported".
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class AliRtcEngineImpl extends AliRtcEngine {

    public static final int ERR_NOT_SUPPORTED = -1;
    public static final int ERR_INVALID_PARAM = -2;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, AliRtcRemoteUserInfo> remoteUsers = new HashMap<>();
    private AliRtcEngineEventListener listener;
    private AliRtcEngineNotify notify;
    private AliRTCSDK_Channel_Profile profile = AliRTCSDK_Channel_Profile.AliRTCSDK_Communication;
    private AliRTCSDK_Client_Role role = AliRTCSDK_Client_Role.AliRTCSDK_live;
    private boolean autoPublish = true, autoSubscribe = true, audioPlaying = true;
    private boolean pubAudio, pubCamera, pubScreen;
    private boolean inChannel;

    AliRtcEngineImpl(Context context, String extras) {
    }

    @Override
    public void setRtcEngineEventListener(AliRtcEngineEventListener l) { listener = l; }

    @Override
    public void setRtcEngineNotify(AliRtcEngineNotify n) { notify = n; }

    @Override
    public int setChannelProfile(AliRTCSDK_Channel_Profile p) {
        profile = p;
        return 0;
    }

    @Override
    public int setClientRole(final AliRTCSDK_Client_Role newRole) {
        final AliRTCSDK_Client_Role oldRole = role;
        role = newRole;
        if (oldRole != newRole) {
            main.post(() -> {
                if (listener != null) {
                    listener.onUpdateRoleNotify(oldRole, newRole);
                }
            });
        }
        return 0;
    }

    @Override
    public AliRTCSDK_Client_Role getCurrentClientRole() { return role; }

    @Override
    public int setAutoPublishSubscribe(boolean autoPub, boolean autoSub) {
        autoPublish = autoPub;
        autoSubscribe = autoSub;
        return 0;
    }

    @Override
    public int joinChannel(AliRtcAuthInfo authInfo, String userName) {
        final int result = authInfo == null || authInfo.getConferenceId() == null ? ERR_INVALID_PARAM : ERR_NOT_SUPPORTED;
        main.post(() -> {
            if (listener != null) {
                listener.onJoinChannelResult(result);
            }
        });
        return result;
    }

    @Override
    public int leaveChannel() {
        final boolean was = inChannel;
        inChannel = false;
        remoteUsers.clear();
        if (was) {
            main.post(() -> {
                if (listener != null) {
                    listener.onLeaveChannelResult(0);
                }
            });
        }
        return 0;
    }

    @Override
    public int setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        AliRtcRemoteUserInfo info = remoteUsers.get(uid);
        if (info == null) {
            return ERR_INVALID_PARAM;
        }
        if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) {
            info.setScreenCanvas(canvas);
        } else {
            info.setCameraCanvas(canvas);
        }
        return 0;
    }

    @Override
    public AliRtcRemoteUserInfo getUserInfo(String uid) { return remoteUsers.get(uid); }

    @Override
    public int startAudioPlayer() {
        audioPlaying = true;
        return 0;
    }

    @Override
    public int stopAudioPlayer() {
        audioPlaying = false;
        return 0;
    }

    @Override
    public void configLocalAudioPublish(boolean enable) { pubAudio = enable; }

    @Override
    public void configLocalCameraPublish(boolean enable) { pubCamera = enable; }

    @Override
    public void configLocalScreenPublish(boolean enable) { pubScreen = enable; }

    @Override
    public int publish() {
        if (!inChannel && (pubAudio || pubCamera || pubScreen)) {
            main.post(() -> {
                if (listener != null) {
                    listener.onOccurError(ERR_NOT_SUPPORTED);
                }
            });
            return ERR_NOT_SUPPORTED;
        }
        return 0;
    }

    @Override
    public int stopPreview() { return 0; }

    @Override
    public void destroy() {
        leaveChannel();
        listener = null;
        notify = null;
        release(this);
    }
}
