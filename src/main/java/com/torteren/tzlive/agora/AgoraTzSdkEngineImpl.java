/*
 * Wraps the Agora RtcEngine for a viewer who can raise a hand to speak: joinChannel creates the
 * engine, joins as an audience member and registers this object for SDK callbacks. The teacher's
 * uid is learned from user-info updates by matching mPushUserId, and only that uid's first decoded
 * video is put into the layout. aliHandUp and aliHandEnd switch between broadcaster with audio and
 * audience. Selected callbacks are forwarded to the optional AgoraRtcControl, and
 * aliRtcLeaveChannel tears everything down and nulls the engine.
 */
package com.torteren.tzlive.agora;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.tzlive.common.AgoraRtcControl;
import com.torteren.tzlive.common.AllSignAuth;
import com.torteren.tzlive.net.LiveVideoUrl;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.models.UserInfo;
import io.agora.rtc.video.VideoCanvas;

import org.webrtc.ali.ThreadUtils;

public class AgoraTzSdkEngineImpl implements EventHandler {

    public static final String TAG = "AgoraTzSdkEngineImpl";
    /**
     * Null until joinChannel succeeds and again after aliRtcLeaveChannel; several methods check
     * this before acting.
     */
    private RtcEngine mRtcEngine; // agora音视频sdk的通话引擎
    private FrameLayout mAgoraRtcVideoLayout; // agora画面展示布局
    private AgoraEventHandler mHandler = new AgoraEventHandler();
    private AgoraRtcControl mRtcControl;

    private Context mContext;
    private String mPushUserId;
    private AllSignAuth mAuthInfo;
    /**
     * Stays 0 until onUserInfoUpdated finds the push user's account.
     */
    private int mTeacherUid;

    /**
     * The context argument is not kept; mContext is set only by joinChannel, which must run before
     * any video view is created.
     */
    public AgoraTzSdkEngineImpl(Context context, FrameLayout layout) {
        mAgoraRtcVideoLayout = layout;
    }

    /**
     * 举手
     */
    public void aliHandUp() {
        // 举手，动态设置角色为主播，连麦
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
        mRtcEngine.muteLocalVideoStream(true); // demo 默认不需要上行视频
        mRtcEngine.muteLocalAudioStream(false); // 打开自己的 audio

    }

    /**
     * 结束举手
     */
    public void aliHandEnd() {
        // Does nothing before joining or after leaving.
        if (mRtcEngine == null) {
            return;
        }
        // 结束连麦，停止发送本地音频流
        mRtcEngine.muteLocalAudioStream(true);
        // 动态设置角色为观众
        mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
    }

    /**
     * 断开连接
     */
    public void aliRtcLeaveChannel() {
        // The teacher's remote canvas and the layout's views are removed first, then video is
        // disabled and the channel left. The static RtcEngine.destroy releases the engine, and
        // nulling the field turns later calls into no-ops.
        if (mRtcEngine != null) {
            removeRtcVideo(mTeacherUid, false);
            mAgoraRtcVideoLayout.removeAllViews();

            mRtcEngine.disableVideo();
            mRtcEngine.leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
    }

    /**
     * Any exception during creation or joining is only printed, leaving the engine unjoined with
     * no callback to the control.
     */
    public void joinChannel(Context context, AllSignAuth authInfo, LiveVideoUrl liveVideoUrl) {

        mContext = context;
        mAuthInfo = authInfo;
        mPushUserId = liveVideoUrl.getPushUserId();

        try {
            mRtcEngine = RtcEngine.create(context, authInfo.getAppid(), mHandler);

            mRtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            mRtcEngine.enableWebSdkInteroperability(true);
            // 开启userAccount相关回调
            mRtcEngine.setParameters("{\"rtc.sync_user_account_callback\":true}");
            // 开启视频
            mRtcEngine.enableVideo();

            // Every viewer starts as audience; aliHandUp later promotes to broadcaster.
            mRtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);

            String token = authInfo.getToken();
            // An empty token or the literal placeholder text means joining without a token.
            if (TextUtils.isEmpty(token) || TextUtils.equals(token, "#YOUR ACCESS TOKEN#")) {
                token = null; // default, no token
            }

            // This object is added to the handler before the join call, so callbacks from the join
            // can reach it.
            mHandler.addHandler(this);
            mRtcEngine.registerLocalUserAccount(authInfo.getAppid(), authInfo.getUserId());
            mRtcEngine.joinChannelWithUserAccount(token, authInfo.getChannelId(), authInfo.getUserId());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The local flag is ignored; the view is always bound as a remote canvas for uid in the auth
     * info's channel.
     */
    protected SurfaceView prepareRtcVideo(int uid, boolean local) {
        SurfaceView surface = RtcEngine.CreateRendererView(mContext);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT,
            mAuthInfo.getChannelId(), uid));
        return surface;
    }

    protected void removeRtcVideo(int uid, boolean local) {
        if (local) {
            mRtcEngine.setupLocalVideo(null);
        } else {
            // Binding a null view detaches rendering for that remote uid.
            mRtcEngine.setupRemoteVideo(new VideoCanvas(null, VideoCanvas.RENDER_MODE_FIT, uid));
        }
    }

    @Override
    public void onWarning(int warn) { }

    @Override
    public void onError(int error_code) {
        if (mRtcControl != null) {
            mRtcControl.onError(error_code);
        }
    }

    /**
     * 用户角色改变后
     */
    @Override
    public void onClientRoleChanged(int oldRole, int newRole) {
        Log.d(TAG, "#### onClientRoleChanged  =" + oldRole + " : " + newRole);
    }

    @Override
    public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
        Log.d(TAG, "#### onJoinChannelSuccess  =" + uid);
        if (mRtcControl != null) {
            mRtcControl.onJoinChannelResult(uid);
        }
    }

    @Override
    public void onFirstLocalAudioFrame(int elapsed) {
        // 本地有音频帧传输来，表示本地准备就绪
        Log.d(TAG, "#### onFirstLocalAudioFrame  =" + elapsed);
        if (mRtcControl != null) {
            mRtcControl.onFirstPacketSent(elapsed);
        }
    }

    @Override
    public void onFirstRemoteVideoFrame(int uid, int width, int height, int elapsed) { }

    @Override
    public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
        Log.d(TAG, "#### onFirstRemoteVideoDecoded  =" + uid + " : " + elapsed);
        // 远端视频帧有数据，会走这里
        if (mTeacherUid != uid) {
            return;
        }
        // View changes are posted to the UI thread, while the control below is notified right away
        // on the callback's thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAgoraRtcVideoLayout.setVisibility(View.VISIBLE);
                mAgoraRtcVideoLayout.removeAllViews();
                SurfaceView surfaceView = prepareRtcVideo(uid, false);
                mAgoraRtcVideoLayout.removeAllViews();
                mAgoraRtcVideoLayout.addView(surfaceView);
            }
        });
        if (mRtcControl != null) {
            mRtcControl.onFirstFramereceived(elapsed);
        }
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
    }

    @Override
    public void onUserOffline(int uid, int reason) {
    }

    @Override
    public void onLastmileQuality(int quality) {}

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {}

    @Override
    public void onLocalVideoStats(IRtcEngineEventHandler.LocalVideoStats stats) {

    }

    @Override
    public void onRemoteAudioStats(IRtcEngineEventHandler.RemoteAudioStats stats) {

    }

    @Override
    public void onRemoteVideoStats(IRtcEngineEventHandler.RemoteVideoStats stats) {}

    @Override
    public void onRtcStats(IRtcEngineEventHandler.RtcStats stats) {}

    @Override
    public void onLastmileProbeResult(IRtcEngineEventHandler.LastmileProbeResult result) {}

    @Override
    public void onConnectionLost() {

        if (mRtcControl != null) {
            // Connection loss is reported through the same onError path as SDK errors, using the
            // code -10000.
            mRtcControl.onError(-10000);
        }
    }

    @Override
    public void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats) {

        if (mRtcControl != null) {
            // Forwards the user count from the final call stats.
            mRtcControl.onLeaveChannelResult(stats.users);
        }
    }

    @Override
    public void onUserInfoUpdated(int uid, UserInfo userInfo) {
        // Matches the updated account against the push user id from joinChannel; the match's uid
        // becomes the only one whose video is shown.
        if (mPushUserId.equals(userInfo.userAccount)) {
            mTeacherUid = uid;
        }
    }

    /**
     * 静音本地音频，或者关闭本地音频采集（上传本地音频）
     *
     * @param muted true-表示关闭本地音频采集/上传。false-表示采集/上传本地音频
     */
    public void setMuteAudio(boolean muted) {
        if (null != mRtcEngine) {
            if (muted) {
                // Turns the whole audio module off or on rather than just muting the local stream;
                // nothing happens while no engine exists.
                mRtcEngine.disableAudio();
            } else {
                mRtcEngine.enableAudio();
            }
        }
    }

    public AgoraRtcControl getAgoraRtcControl() {
        return mRtcControl;
    }

    public void setAgoraRtcControl(AgoraRtcControl rtcControl) {
        // Callbacks arriving while this is null are dropped, not queued.
        mRtcControl = rtcControl;
    }

}
