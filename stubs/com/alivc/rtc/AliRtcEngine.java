// Stand-in for AliRTC SDK (not served by any registry): engine API and its enums; the one instance is AliRtcEngineImpl.
package com.alivc.rtc;

import android.content.Context;
import android.view.View;

public abstract class AliRtcEngine {

    public enum AliRTCSDK_Channel_Profile { AliRTCSDK_Communication, AliRTCSDK_Interactive_live }

    public enum AliRTCSDK_Client_Role { AliRTCSDK_Interactive, AliRTCSDK_live }

    public enum AliRtcAudioTrack { AliRtcAudioTrackNo, AliRtcAudioTrackMic }

    public enum AliRtcVideoTrack { AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth }

    public enum AliRtcRenderMode { AliRtcRenderModeAuto, AliRtcRenderModeStretch, AliRtcRenderModeFill, AliRtcRenderModeCrop }

    public static class AliVideoCanvas {
        public View view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
    }

    private static AliRtcEngineImpl instance;
    static int h5CompatibleMode;

    public static synchronized AliRtcEngine getInstance(Context context, String extras) {
        if (instance == null) {
            instance = new AliRtcEngineImpl(context, extras);
        }
        return instance;
    }

    public static AliRtcEngine getInstance(Context context) {
        return getInstance(context, "");
    }

    static synchronized void release(AliRtcEngineImpl engine) {
        if (instance == engine) {
            instance = null;
        }
    }

    public static void setH5CompatibleMode(int mode) {
        h5CompatibleMode = mode;
    }

    public abstract void setRtcEngineEventListener(AliRtcEngineEventListener listener);

    public abstract void setRtcEngineNotify(AliRtcEngineNotify notify);

    public abstract int setChannelProfile(AliRTCSDK_Channel_Profile profile);

    public abstract int setClientRole(AliRTCSDK_Client_Role role);

    public abstract AliRTCSDK_Client_Role getCurrentClientRole();

    public abstract int setAutoPublishSubscribe(boolean autoPub, boolean autoSub);

    public abstract int joinChannel(AliRtcAuthInfo authInfo, String userName);

    public abstract int leaveChannel();

    public abstract int setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track);

    public abstract AliRtcRemoteUserInfo getUserInfo(String uid);

    public abstract int startAudioPlayer();

    public abstract int stopAudioPlayer();

    public abstract void configLocalAudioPublish(boolean enable);

    public abstract void configLocalCameraPublish(boolean enable);

    public abstract void configLocalScreenPublish(boolean enable);

    public abstract int publish();

    public abstract int stopPreview();

    public abstract void destroy();
}
