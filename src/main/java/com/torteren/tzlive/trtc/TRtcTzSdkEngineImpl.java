/*
 * Wraps a TRTC shared instance for a viewer who joins a live room as audience and watches one
 * teacher. joinChannel creates the instance, registers this object as its listener and enters the
 * room with remote audio muted; SDK callbacks then filter events to the teacher id taken from
 * LiveVideoUrl, render the teacher's main or sub stream into the given video view, and forward
 * results and errors to the TRtcControl set through settRtcControl. tRtHandUp and tRtcHandEnd
 * switch between audience and anchor together with local audio, and tRtcLeaveChannel exits and
 * destroys the instance so a later join starts afresh.
 */
package com.torteren.tzlive.trtc;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.torteren.tzlive.common.AllSignAuth;
import com.torteren.tzlive.common.TRtcControl;
import com.torteren.tzlive.net.LiveVideoUrl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TRtcTzSdkEngineImpl extends TRTCCloudListener {

    public static final String TAG = "TRtcTzSdkEngineImpl";

    private FrameLayout mAliRtcVideoLayout;
    private Context mContext;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudListener mTRTCListener;
    private TRTCCloudDef.TRTCParams mTRTCParams;

    /**
     * Empty until joinChannel, so no remote user matches before then; every video callback
     * compares against this value.
     */
    private String mTeacherId = "";

    private TXCloudVideoView avRootViewForRtc;

    public TRtcTzSdkEngineImpl(Context context, TXCloudVideoView avRootViewForRtc) {
        mContext = context;
        this.avRootViewForRtc = avRootViewForRtc;
    }

    private void setPlayView(boolean isFileOn, String uid, boolean available) {

        // Runs before the teacher check, so every call re-enables all remote video streams, not
        // only the teacher's.
        mTRTCCloud.muteAllRemoteVideoStreams(false);

        if (!mTeacherId.equals(uid)) {
            return;
        }

        if (available) {
            mTRTCCloud.setRemoteViewFillMode(uid, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
            // isFileOn picks the sub stream, as passed by onUserSubStreamAvailable, over the main
            // stream passed by onUserVideoAvailable; both draw into the same view.
            if (isFileOn) {
                mTRTCCloud.startRemoteSubStreamView(uid, avRootViewForRtc);
            } else {
                mTRTCCloud.startRemoteView(uid, avRootViewForRtc);
            }
        } else {
            mTRTCCloud.stopRemoteView(uid);
        }

    }

    public TRtcControl gettRtcControl() {
        return tRtcControl;
    }

    private TRtcControl tRtcControl;

    /**
     * 加入频道
     */
    public void joinChannel(Context context, AllSignAuth allSignAuth, LiveVideoUrl liveVideoUrl) {
        // The instance is created and the listener registered only while the field is null; after
        // tRtcLeaveChannel clears it, the next join fetches a new shared instance and registers
        // again.
        if (mTRTCCloud == null) {
            mTRTCCloud = TRTCCloud.sharedInstance(context);
            // 设置 SDK 事件监听器
            mTRTCCloud.setListener(this);
        }
        // Set before parsing, so the teacher filter applies even if entering the room fails below.
        mTeacherId = liveVideoUrl.getPushUserId();
        try {
            // Channel id and app id must be decimal integers; a NumberFormatException falls to the
            // outer catch, which only prints it, so the room is not entered and no TRtcControl
            // callback fires.
            int roomId = Integer.parseInt(allSignAuth.getChannelId());
            int sdkAppId = Integer.parseInt(allSignAuth.getAppid());
            String userSig = allSignAuth.getToken();
            String privateMapKey = allSignAuth.getPrivateMapKey();
            JSONObject parameters = new JSONObject();
            JSONObject paramsChild = new JSONObject();
            try {
                paramsChild.put("pure_audio_push_mod", 1);
                parameters.put("Str_uc_params", paramsChild);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String strParams = "{\"Str_uc_params\":{\"pure_audio_push_mod\": 1}}";
            String userId = allSignAuth.getUserId();
            mTRTCParams = new TRTCCloudDef.TRTCParams(sdkAppId, userId, userSig, roomId, privateMapKey, strParams);
            // Joins as audience, so nothing is published until tRtHandUp switches to anchor.
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
            avRootViewForRtc.setVisibility(View.VISIBLE);
            // Room entry completes later through onEnterRoom; the mute that follows keeps all
            // remote audio silent until the teacher's first video frame lifts it.
            mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);
            // 默认静音老师
            setMuteAudio(true);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 只控制播放，并不影响下行流
     *
     * @param muteAudio
     */
    public void setMuteAudio(boolean muteAudio) {
        // Does nothing before joinChannel creates the instance or after tRtcLeaveChannel clears
        // it.
        if (mTRTCCloud != null) {
            // 静音或恢复所有远端音频流
            mTRTCCloud.muteAllRemoteAudio(muteAudio);
        }
    }

    /**
     * 设置回调参数
     */
    public void settRtcControl(TRtcControl tRtcControl) {
        this.tRtcControl = tRtcControl;
    }

    /**
     * 连接丢失
     */
    @Override
    public void onConnectionLost() {
        super.onConnectionLost();
        if (tRtcControl != null) {
            // Loss of connection is reported with the fixed code -10000 through the same onError
            // path as SDK errors.
            tRtcControl.onError(-10000);
        }
    }

    @Override
    public void onEnterRoom(long elapsed) {
        Log.d(TAG, "#### onEnterRoom  =" + elapsed);
        if (tRtcControl != null) {
            // Only negative values reach onJoinChannelResult; a non-negative elapsed time is
            // logged and not forwarded.
            if (elapsed < 0) {
                tRtcControl.onJoinChannelResult(elapsed);
            }
        }
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        Log.d(TAG, "#### onError errCode =" + errCode + "  errMsg =" + errMsg);
        if (tRtcControl != null) {
            tRtcControl.onError(errCode);
        }
    }

    @Override
    public void onExitRoom(int reason) {
        Log.d(TAG, "#### onExitRoom  =" + reason);
        super.onExitRoom(reason);
        if (tRtcControl != null) {
            tRtcControl.onLeaveChannelResult(reason);
        }
    }

    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {
    }

    //音频的回调
    @Override
    public void onFirstAudioFrame(String userId) {
        super.onFirstAudioFrame(userId);
    }

    /**
     * 远端首帧视频的回调，只处理老师的视频
     */
    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.d(TAG, "#### onFirstVideoFrame  =" + userId);
        // First frames from any other user neither unmute audio nor notify the control.
        if (!userId.equals(mTeacherId)) {
            return;
        }
        //取消静音
        setMuteAudio(false);
        if (tRtcControl != null) {
            tRtcControl.onFirstFramereceived(userId, "", "", streamType);
        }
    }

    @Override
    public void onSendFirstLocalAudioFrame() {
        Log.d(TAG, "onSendFirstLocalAudioFrame: userId = ");
        if (tRtcControl != null) {
            // The callback carries no user or stream details, so empty strings and 0 are passed
            // on.
            tRtcControl.onFirstPacketSent("", "", "", 0);
        }
    }

    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
    }


    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        Log.d(TAG, "#### onUserSubStreamAvailable  =" + userId);
        // Empty ids are dropped before the teacher comparison; the same check guards
        // onUserVideoAvailable.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (!userId.equals(mTeacherId)) {
            return;
        }
        setPlayView(true, userId, available);
    }

    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        Log.d(TAG, "#### onUserVideoAvailable  =" + userId);
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        if (!userId.equals(mTeacherId)) {
            return;
        }
        setPlayView(false, userId, available);
    }

    /**
     * 离开频道并销毁 TRTC 实例
     */
    public void tRtcLeaveChannel() {
        try {
            if (mTRTCCloud != null) {
                // Views are stopped and local audio halted before exitRoom; the teacher-specific
                // calls are skipped when no teacher id was ever set.
                if (!TextUtils.isEmpty(mTeacherId)) {
                    mTRTCCloud.stopRemoteView(mTeacherId);
                    mTRTCCloud.stopRemoteSubStreamView(mTeacherId);
                }
                mTRTCCloud.stopAllRemoteView();
                mTRTCCloud.stopLocalAudio();
                // 退出房间
                mTRTCCloud.exitRoom();
            }
            // Runs even when mTRTCCloud is null; clearing the field afterwards turns setMuteAudio
            // and the hand-up methods into no-ops and lets joinChannel build a fresh instance.
            TRTCCloud.destroySharedInstance();
            mTRTCCloud = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 上麦
     */
    public void tRtHandUp() {
        if (mTRTCCloud != null) {
            // The role switches first, then local audio starts; nothing happens before joining.
            // tRtcHandEnd undoes both steps in the same order.
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor);
            mTRTCCloud.startLocalAudio();
        }
    }

    /**
     * 下麦
     */
    public void tRtcHandEnd() {
        if (mTRTCCloud != null) {
            mTRTCCloud.switchRole(TRTCCloudDef.TRTCRoleAudience);
            mTRTCCloud.stopLocalAudio();
        }
    }

    @Override
    public void onSwitchRole(int errCode, String errMsg) {

    }
}
