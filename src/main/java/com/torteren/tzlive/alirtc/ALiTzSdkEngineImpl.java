/*
 * Wraps an RTC engine so that a viewer can watch one remote video and then raise a hand to publish
 * audio. joinChannel builds the engine once, fills the auth info and joins with subscribe-only
 * settings. Engine callbacks run on the engine's thread: a subscription change is posted to the UI
 * thread, where addLiveLayout puts one remote view into the frame layout, and a
 * viewer-to-interactive role change starts audio publishing. Audio playback is stopped on join and
 * restarted when the first local packet is sent. aliRtcLeaveChannel tears the engine down and
 * clears it, so the next joinChannel builds a fresh one.
 */
package com.torteren.tzlive.alirtc;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alivc.rtc.AliRtcAuthInfo;
import com.alivc.rtc.AliRtcEngine;
import com.alivc.rtc.AliRtcEngineEventListener;
import com.alivc.rtc.AliRtcEngineNotify;
import com.alivc.rtc.AliRtcRemoteUserInfo;
import com.torteren.tzlive.common.AliRtcControl;
import com.torteren.tzlive.common.AllSignAuth;
import com.torteren.tzlive.net.LiveVideoUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.ali.ThreadUtils;
import org.webrtc.sdk.SophonSurfaceView;

/**
 * 阿里云
 */

public class ALiTzSdkEngineImpl {

    public static final  String TAG="ALiTzSdkEngineImpl";

    /**
     * Created lazily in joinChannel and set back to null in aliRtcLeaveChannel; most public
     * methods return early while it is null.
     */
    private AliRtcEngine mEngine;
    /**
     * Rebuilt on every joinChannel call, even when that call returns before joining.
     */
    private AliRtcAuthInfo userInfo;
    /**
     * Optional receiver of forwarded events; every forwarding site checks it for null, so events
     * that arrive before it is set are dropped.
     */
    private AliRtcControl aliRtcControl;
    /**
     * Holds at most one remote video view, because addLiveLayout clears it before adding.
     */
    private FrameLayout mAliRtcVideoLayout;

    /**
     * The context argument is not kept; mContext is only set by joinChannel, so surface views can
     * be created only after a join call.
     */
    public ALiTzSdkEngineImpl(Context context,FrameLayout view) {
        mAliRtcVideoLayout=view;
    }

    public AliRtcControl getAliRtcControl() {
        return aliRtcControl;
    }

    /**
     * Set by joinChannel and used by createCanvasIfNull to build SurfaceViews.
     */
    private Context mContext;
    /**
     * The engine is created only when none exists, and later calls reuse it. Each required auth
     * field is then checked in turn; a null field, or a timestamp of 0, returns silently without
     * joining and leaves the new engine alive.
     */
    public void  joinChannel(Context context, AllSignAuth allSignAuth, LiveVideoUrl liveVideoUrl){
        mContext=context;
        if (mEngine == null) {
            AliRtcEngine.setH5CompatibleMode(1);
            JSONObject optionalInfo = new JSONObject();
            try {
                optionalInfo.put("user_specified_scene_mode", "SCENE_MUSIC_MODE");
                optionalInfo.put("user_specified_engine_mode", "ENGINE_BASIC_QUALITY_MODE");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            mEngine = AliRtcEngine.getInstance(context, optionalInfo.toString());
            mEngine.setRtcEngineEventListener(mEventListener);
            mEngine.setRtcEngineNotify(mEngineNotify);
            // Interactive live profile with the viewer role, so this client only receives until
            // aliHandUp asks for the interactive role.
            mEngine.setChannelProfile(AliRtcEngine.AliRTCSDK_Channel_Profile.AliRTCSDK_Interactive_live);
            //默认用户角色是观众
            mEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live);
        }

        userInfo = new AliRtcAuthInfo();
        if (allSignAuth.getAppid() == null) {
            return;
        }
        userInfo.setAppid(allSignAuth.getAppid());
        if (allSignAuth.getNonce() == null) {
            return;
        }
        userInfo.setNonce(allSignAuth.getNonce());
        if (allSignAuth.getTimeStamp() == 0) {
            return;
        }
        userInfo.setTimestamp(allSignAuth.getTimeStamp());
        if (allSignAuth.getUserId() == null) {
            return;
        }
        userInfo.setUserId(allSignAuth.getUserId());

        // A null or empty server list is replaced by a single built-in default address.
        List<String> list = allSignAuth.getGslb();
        if (list != null && list.size() > 0) {
            userInfo.setGslb(list.toArray(new String[list.size()]));
        } else {
            List<String> defaultSlb = new ArrayList<>();
            defaultSlb.add("https://rgslb.rtc.aliyuncs.com");
            userInfo.setGslb(defaultSlb.toArray(new String[defaultSlb.size()]));
        }
        if (allSignAuth.getToken() == null) {
            return;
        }
        userInfo.setToken(allSignAuth.getToken());
        if (allSignAuth.getChannelId() == null) {
            return;
        }
        userInfo.setConferenceId(allSignAuth.getChannelId());
        try {
            // Auto-publish off and auto-subscribe on: remote streams arrive through
            // onSubscribeChangedNotify, and local streams are sent only through startPublish.
            mEngine.setAutoPublishSubscribe(false, true);
            // Exceptions are only printed, so the caller learns the outcome through
            // onJoinChannelResult.
            mEngine.joinChannel(userInfo, userInfo.getUserId());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds the remote user's canvas for the given video track and shows it full size in the
     * layout.
     */
    private void addLiveLayout(AliRtcRemoteUserInfo userInfo, final String uid,
                               AliRtcEngine.AliRtcVideoTrack vt) {
        if (userInfo == null) {
            return;
        }
        final AliRtcEngine.AliVideoCanvas canvasCamera = userInfo.getCameraCanvas();
        final AliRtcEngine.AliVideoCanvas canvasScreen = userInfo.getScreenCanvas();
        AliRtcEngine.AliVideoCanvas resultCanvas = null;
        // With no video track the layout is left as it was.
        if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackNo) {
            return;
        } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera) {
            resultCanvas = createCanvasIfNull(canvasCamera);
            mEngine.setRemoteViewConfig(resultCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
        } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen) {
            resultCanvas = createCanvasIfNull(canvasScreen);
            mEngine.setRemoteViewConfig(resultCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
        } else if (vt == AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackBoth) {
            resultCanvas = createCanvasIfNull(canvasCamera);
            mEngine.setRemoteViewConfig(resultCanvas, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackCamera);
            AliRtcEngine.AliVideoCanvas canvasTem = createCanvasIfNull(canvasScreen);
            mEngine.setRemoteViewConfig(canvasTem, uid, AliRtcEngine.AliRtcVideoTrack.AliRtcVideoTrackScreen);
        }
        if (resultCanvas != null) {
            // Replacing all children means the most recently subscribed user is the one on screen.
            mAliRtcVideoLayout.removeAllViews();
            mAliRtcVideoLayout.addView(resultCanvas.view,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Reuses the canvas from the remote user info when it already has a view; otherwise it builds
     * a new one with a fresh SurfaceView in fill mode.
     */
    private AliRtcEngine.AliVideoCanvas createCanvasIfNull(AliRtcEngine.AliVideoCanvas canvas) {
        if (canvas == null || canvas.view == null) {
            canvas = new AliRtcEngine.AliVideoCanvas();
            SophonSurfaceView view = new SophonSurfaceView(mContext);
            // The surface is placed on top so that it draws above the window it sits in.
            view.setZOrderOnTop(true);
            view.setZOrderMediaOverlay(true);
            canvas.view = view;
            canvas.renderMode = AliRtcEngine.AliRtcRenderMode.AliRtcRenderModeFill;
        }
        return canvas;
    }
    private void updateRemoteDisplay(final String uid,
                                     final AliRtcEngine.AliRtcAudioTrack at,
                                     final AliRtcEngine.AliRtcVideoTrack vt) {
        Log.d(TAG, "#### updateRemoteDisplay  ="+uid);
        // Subscription callbacks arrive off the UI thread, and view changes must run on it.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Checked again inside the runnable because aliRtcLeaveChannel may have cleared
                // the engine after the post.
                if(mEngine==null){
                    return;
                }
                    AliRtcRemoteUserInfo remoteUserInfo = mEngine.getUserInfo(uid);
                    addLiveLayout(remoteUserInfo, uid, vt);

            }
        });
    }

    private AliRtcEngineEventListener mEventListener  = new AliRtcEngineEventListener() {
        @Override
        public void onConnectionLost() {
            if(aliRtcControl !=null){
                // Connection loss is reported as code -10000 through the same onError path as
                // engine errors.
                aliRtcControl.onError(-10000);
            }
        }

        @Override
        public void onJoinChannelResult(int i) {
            Log.d(TAG, "#### onJoinChannelResult  ="+i);
            if(aliRtcControl !=null){
                aliRtcControl.onJoinChannelResult(i);
            }
            // Playback is stopped after every join result, whatever its code; onFirstPacketSent
            // turns it back on.
            setMuteAudio(true);
        }

        @Override
        public void onLeaveChannelResult(int i) {
            Log.d(TAG, "#### onLeaveChannelResult  ="+i);
            if(aliRtcControl !=null){
                aliRtcControl.onLeaveChannelResult(i);
            }
        }
        @Override
        public void onOccurError(int i) {
            Log.d(TAG, "#### onOccurError  ="+i);
            if(aliRtcControl !=null){
                aliRtcControl.onError(i);
            }
        }

        @Override
        public void onOccurWarning(int i) {
            Log.d(TAG, "#### onOccurWarning  ="+i);
        }

        @Override
        public void onPublishChangedNotify(int uid, boolean isPublished) {
            super.onPublishChangedNotify(uid, isPublished);
            Log.d(TAG, "#### onPublishChangedNotify  ="+uid);
            // When a notification for uid 0 reports that the stream is no longer published, the
            // client goes back to the viewer role.
            if(uid == 0){
                if(!isPublished){
                    mEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live);
                }
            }
        }

        @Override
        public void onSubscribeChangedNotify(String uid, AliRtcEngine.AliRtcAudioTrack at, AliRtcEngine.AliRtcVideoTrack vt) {
            super.onSubscribeChangedNotify(uid, at, vt);
            Log.d(TAG, "#### onSubscribeChangedNotify  ="+uid);
            updateRemoteDisplay(uid, at, vt);
        }

        @Override
        public void onUpdateRoleNotify(AliRtcEngine.AliRTCSDK_Client_Role oldRole, AliRtcEngine.AliRTCSDK_Client_Role newRole) {
            super.onUpdateRoleNotify(oldRole, newRole);
            Log.d(TAG, "#### onUpdateRoleNotify  ="+oldRole);
            // Only the viewer-to-interactive change publishes, which completes the role-change
            // branch of aliHandUp.
            if (oldRole == AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_live
                    && newRole == AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
                startPublish();
            }
        }
    };

    private AliRtcEngineNotify mEngineNotify = new AliRtcEngineNotify() {
        @Override
        public void onBye(int i) {

        }

        @Override
        public void onFirstFramereceived(String uid, String streamLabel, String streamType, int mediaType) {
            Log.d(TAG, "#### onFirstFramereceived  ="+uid);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The layout is made visible on the UI thread when the first remote frame
                    // arrives.
                    mAliRtcVideoLayout.setVisibility(View.VISIBLE);
                }
            });

            if(aliRtcControl !=null){
                aliRtcControl.onFirstFramereceived(uid, streamLabel,streamType,mediaType);
            }
        }

        @Override
        public void onFirstPacketSent(String uid, String streamLabel, String streamType, int mediaType) {
            Log.d(TAG, "#### onFirstPacketSent  ="+uid);
            // Sending the first packet turns playback back on after the stop in
            // onJoinChannelResult.
            setMuteAudio(false);
            if(aliRtcControl !=null){
                aliRtcControl.onFirstPacketSent(uid, streamLabel,streamType,mediaType);
            }
        }
    };


    /**
     * 开关扬声器
     * @param mute
     */
    public void setMuteAudio(boolean mute) {
        // A value of true stops the audio player and false starts it; nothing happens while there
        // is no engine.
        if (mEngine != null) {
            if(mute){
                mEngine.stopAudioPlayer();
            }else {
                mEngine.startAudioPlayer();
            }
        }
    }

    /**
     * Calls publish with every local track turned off; the role itself is not changed here.
     */
    public void aliHandEnd() {
        if(mEngine==null){
            return;
        }
        mEngine.configLocalAudioPublish(false);
        mEngine.configLocalCameraPublish(false);
        mEngine.configLocalScreenPublish(false);
        mEngine.publish();
    }
    public void aliHandUp() {
        if(mEngine==null){
            return;
        }
        // If the role is already interactive, it publishes at once; otherwise it requests the
        // role, and publishing follows in onUpdateRoleNotify.
        if (mEngine.getCurrentClientRole() ==  AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive) {
            startPublish();
        } else {
            mEngine.setClientRole(AliRtcEngine.AliRTCSDK_Client_Role.AliRTCSDK_Interactive);
        }
    }
    private void startPublish() {
        // Publishing is audio only, with camera and screen turned off.
        mEngine.configLocalAudioPublish(true);
        mEngine.configLocalCameraPublish(false);
        mEngine.configLocalScreenPublish(false);
        mEngine.publish();
    }

    public void aliRtcLeaveChannel(){
        if (mEngine != null) {
            // The listeners are detached first so that no callbacks run on the engine while it is
            // being torn down.
            mEngine.setRtcEngineNotify(null);
            mEngine.setRtcEngineEventListener(null);
            mEngine.stopPreview();
            mEngine.leaveChannel();
            mEngine.destroy();
            // Clearing the field makes the next joinChannel create and configure a new engine.
            mEngine = null;
        }

    }

    public void setAliRtcControl(AliRtcControl aliRtcControl) {
        // May be called before or after joining; only events that arrive after this call are
        // forwarded.
        this.aliRtcControl = aliRtcControl;
    }
}
