/*
 * Plays a live class stream on one of three Tencent paths and manages the student's raise-hand
 * audio push on two of them. The three paths are TRTC room entry as an audience member, RTMP pull
 * through a static TXLivePlayer, and the iLive interactive room joined after a one-second delay.
 * initPlayType must run first for types 1 to 3, because it creates the player and the TRTC
 * instance that the play, mute, role and exit methods use. The view setters and the callback
 * setters must also be called before playing. The flags isplay, isLive, mIsHand and startAgain are
 * shared by all paths and drive muting and the error codes reported back.
 */
package com.evtavan.hy.player.chatroom.helper;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.evtavan.hy.api.module.LiveRoomInfo;
import com.evtavan.hy.core.play.presenter.GetAliRtcSignPresenter;
import com.evtavan.hy.customview.FloatWindow.LogUtil;
import com.evtavan.hy.manager.LogManager;
import com.evtavan.hy.util.LiveErrorUpload;
import com.evtavan.hy.util.SPUtils;
import com.tencent.ilivesdk.ILiveCallBack;
import com.tencent.ilivesdk.ILiveMemStatusLisenter;
import com.tencent.ilivesdk.core.ILivePushOption;
import com.tencent.ilivesdk.core.ILiveRoomManager;
import com.tencent.ilivesdk.core.ILiveRoomOption;
import com.tencent.ilivesdk.data.ILivePushRes;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.livesdk.ILVChangeRoleRes;
import com.tencent.livesdk.ILVLiveManager;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class LivingPlayHelper {
    public static final int SOPHON_RESULT_SIGNAL_HEARTBEAT_TIMEOUT = 0x0102020C;
    public static final int SOPHON_SERVER_ERROR_POLLING = 0x02010105;
    /**
     * Static, so one player is shared by every helper instance; initTRTCSDK stops and replaces it,
     * and exitPlayer can clear it without an instance.
     */
    private static TXLivePlayer mLivePlayer;
    private static String TAG = "LivingPlayHelper";
    private Context mContext;
    private AVRootView avRootView; //互动的互动直播界面
    private TXCloudVideoView avRootViewForRtc; //腾讯云rtc直播界面
    /**
     * Set in the constructor; every forward from the TRTC listener checks it for null first.
     */
    public LiveStatusTRTCcallBack mCallBack; //腾讯RTC回调
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    private TRTCCloudListener mTRTCListener;
    /**
     * Set true by the first RTMP I-frame, by remote video events, by a successful push and by
     * member updates; cleared by exitRoom, the stop methods and an RTMP network disconnect.
     * setLivingVoiceMute does nothing while it is false.
     */
    public boolean isplay = false; //是否正在播放
    private TXCloudVideoView avRootViewForUrl; //腾讯RTMP直播界面
    public LiveStatusTRTMPcallBack mTRTMPCallBack;//腾讯直播回调
    private GetAliRtcSignPresenter getAliRtcSignPresenter;
    private FrameLayout mAliRtcVideoLayout;
    /**
     * TRTC video and frame events from any other user id are dropped; while it is null, no such
     * event gets through.
     */
    public String mTeachererId; //老师的iD
    private boolean mShoudPushAudio = false; //是否需要推送声音
    /**
     * True after onRTcChangeRole switches to the anchor role; reported to the UI on a role-switch
     * result and cleared when the iLive push stream stops.
     */
    private boolean mIsHand = false;
    /**
     * Set once a stream shows video; the iLive join error handler uses it to choose between error
     * codes -1 and 1.
     */
    private boolean isLive = false;
    /**
     * Channel id returned by a successful push; stopTush stops the stream by this id.
     */
    private long mTecentChnlId; //腾讯SDK互动推流ID
    public TecentSdkPlayCallBack mTencentCallBack;  //腾讯互动直播回调
    private LiveRoomInfo interRoom; //直播间间信息

    public void setLiveRoomInfo(LiveRoomInfo interRoom) {
        this.interRoom = interRoom;
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so the delayed iLive join in
     * playLivingByTencentSdk runs on that same thread.
     */
    public LivingPlayHelper(Context context, LiveStatusTRTCcallBack callBack) {
        mContext = context;
        mCallBack = callBack;
        handler = new Handler();

    }


    public void initAliRtcSDK(boolean shoudPushAudio) {


    }

    /**
     * The listener is detached before stopping, so no late event reaches playListener. Nulling the
     * field means the next initTRTCSDK builds a fresh player.
     */
    public static void exitPlayer() {
        if (mLivePlayer != null) {
            mLivePlayer.setPlayListener(null);
            mLivePlayer.stopPlay(true);
            mLivePlayer = null;
            LogUtil.d("###### closeFloatWindow exitPlayer");
        }
    }

    /**
     * quitRoom is asynchronous. If it fails, it is retried once and the second result is ignored.
     * onDestory is called right after the first request without waiting for either callback. Any
     * exception is swallowed.
     */
    public static void exitTencentLive() {
        try {
            ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                @Override
                public void onSuccess(Object data) {
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    ILiveRoomManager.getInstance().quitRoom(new ILiveCallBack() {
                        @Override
                        public void onSuccess(Object data) {

                        }

                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }
                    });
                }
            });
            ILiveRoomManager.getInstance().onDestory();
        } catch (Exception e) {
        }
    }

    /**
     * Stops the previous static player before replacing it, so an older instance does not keep
     * playing unseen.
     */
    private void initTRTCSDK() {
        if (mLivePlayer != null) {
            mLivePlayer.stopPlay(true);
        }
        mLivePlayer = new TXLivePlayer(mContext);
        mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        mLivePlayer.setPlayListener(playListener);
        // rtc的初始化
        mTRTCListener = new TRTCCloudListenerImpl(this);
        try {
            mTRTCCloud = TRTCCloud.sharedInstance(mContext);
        } catch (LinkageError e) {
            // Where TRTC's native library does not load, the room goes on without it.
            e.printStackTrace();
            return;
        }
        mTRTCCloud.setListener(mTRTCListener);
        if (mTRTCCloud != null) {
            // The TRTC instance is a process-wide singleton, so this leaves any room from an
            // earlier session before playLivingByRtc enters a new one.
            mTRTCCloud.exitRoom();
        }
    }


    /**
     * Each callback first resolves the weak reference and does nothing further once the helper has
     * been collected.
     */
    static class TRTCCloudListenerImpl extends TRTCCloudListener {
        private WeakReference<LivingPlayHelper> mWefActivity;

        public TRTCCloudListenerImpl(LivingPlayHelper livePlayerActivity) {
            super();
            mWefActivity = new WeakReference<LivingPlayHelper>(livePlayerActivity);
        }

        @Override
        public void onConnectionLost() {
            super.onConnectionLost();
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity != null && livePlayerActivity.mCallBack != null) {
                livePlayerActivity.mCallBack.onConnectionLost();
            }
        }

        @Override
        public void onEnterRoom(long result) {
            LogUtil.d(TAG, "#### onEnterRoom elapsed =" + result);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            // A negative result is an error code rather than elapsed milliseconds, so a failed
            // entry shows a toast and tears everything down through exitRoom(null).
            if (livePlayerActivity != null && result < 0) {
                ToastUtils.showShort("加入房间失败", 0);
                livePlayerActivity.exitRoom(null);
            }
        }

        @Override
        public void onExitRoom(int reason) {
            super.onExitRoom(reason);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity != null) {
                if (livePlayerActivity.mCallBack != null) {
                    livePlayerActivity.mCallBack.onExitRoom(reason);
                }
            }
        }

        @Override
        public void onError(int errCode, String errMsg, Bundle extraInfo) {
            LogUtil.d(TAG, "#### onError errCode =" + errCode + "  errMsg =" + errMsg);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity != null) {
                ToastUtils.showShort("播放错误: " + errMsg + "[" + errCode + "]", 0);
                // Only this error code also leaves the room; every other error just shows the
                // toast.
                if (errCode == -3301) {
                    livePlayerActivity.exitRoom(null);
                }
            }
        }

        @Override
        public void onSwitchRole(int errCode, String errMsg) {
            LogUtil.d(TAG, "onSwitchRole: errCode = " + errCode + " errMsg =" + errMsg);
            super.onSwitchRole(errCode, errMsg);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity != null) {
                // Routed to the helper's own onSwitchRole, which reports mIsHand to the UI rather
                // than the error values.
                livePlayerActivity.onSwitchRole(errCode, errMsg);
            }
        }

        @Override
        public void onSendFirstLocalAudioFrame() {
            LogUtil.d(TAG, "onSendFirstLocalAudioFrame: userId = ");
            super.onSendFirstLocalAudioFrame();
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity != null) {
                if (livePlayerActivity.mCallBack != null) {
                    livePlayerActivity.mCallBack.onSendFirstLocalAudioFrame();
                }
            }
        }

        @Override
        public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
            LogUtil.d(TAG, "onFirstVideoFrame: userId = " + userId + " streamType = " + streamType + " width = " + width + " height = " + height);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity != null) {
                if (livePlayerActivity.mCallBack != null) {
                    // Only the teacher's first frame is reported; frames from classmates are
                    // dropped.
                    if (!userId.equals(livePlayerActivity.mTeachererId)) {
                        return;
                    }
                    livePlayerActivity.mCallBack.onFirstVideoFrame(userId, streamType, width, height);

                }
            }
        }

        @Override
        public void onNetworkQuality(TRTCCloudDef.TRTCQuality mTRTCCloudDef, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        }

        @Override
        public void onFirstAudioFrame(String userId) {
            super.onFirstAudioFrame(userId);

        }

        @Override
        public void onUserAudioAvailable(String userId, boolean available) {
            LogUtil.d(TAG, "onUserAudioAvailable: userId = " + userId + " available = " + available);
        }

        @Override
        public void onUserVideoAvailable(final String userId, final boolean available) {
            LogUtil.d(TAG, "#### onUserVideoAvailable userId =" + userId + "  available =" + available);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity == null) {
                return;
            }
            if (!userId.equals(livePlayerActivity.mTeachererId)) {
                return;
            }
            // false selects the camera stream.
            livePlayerActivity.setPlayView(false, userId, available);
        }

        @Override
        public void onUserSubStreamAvailable(final String userId, final boolean available) {
            LogUtil.d(TAG, "onUserSubStreamAvailable: userId = " + userId + " available = " + available);
            LivingPlayHelper livePlayerActivity = mWefActivity.get();
            if (livePlayerActivity == null) {
                return;
            }
            if (!userId.equals(livePlayerActivity.mTeachererId)) {
                return;
            }
            // true selects the sub stream, which the callback interface describes as screen
            // sharing.
            livePlayerActivity.setPlayView(true, userId, available);

        }
    }

    /**
     * errCode and errMsg are ignored; the UI gets the mIsHand value that onRTcChangeRole set
     * before asking for the switch.
     */
    private void onSwitchRole(int errCode, String errMsg) {
        if (mCallBack != null) {
            mCallBack.onSetLianMianUi(mIsHand);
        }
    }


    /**
     * When the stream becomes available, it renders with fit mode into avRootViewForRtc, and both
     * camera and sub stream use that same view. When it goes away, the camera view is stopped and
     * the callback gets onRtcDisconnected(false). isplay stays true in both branches.
     */
    private void setPlayView(final boolean sub, final String userId, final boolean available) {
        final LivingPlayHelper livePlayerActivity = this;
        if (!mTeachererId.equals(userId)) {
            return;
        }
        if (available) {
            mTRTCCloud.setRemoteViewFillMode(userId, TRTCCloudDef.TRTC_VIDEO_RENDER_MODE_FIT);
            if (sub) {
                livePlayerActivity.mTRTCCloud.startRemoteSubStreamView(userId, livePlayerActivity.avRootViewForRtc);
            } else {
                livePlayerActivity.mTRTCCloud.startRemoteView(userId, livePlayerActivity.avRootViewForRtc);
            }
            isLive = true;
            isplay = true;
        } else {
            isplay = true;
            livePlayerActivity.mTRTCCloud.stopRemoteView(userId);
            if (livePlayerActivity.mCallBack != null) {
                livePlayerActivity.mCallBack.onRtcDisconnected(false);
            }
        }
    }


    public interface LiveStatusTRTCcallBack { //RTC直播视图回调
        void onSetLianMianUi(boolean isHand);
        //退出就直播间
        void onExitRoom(int reason);
        //发送第一个本地音频帧
        void onSendFirstLocalAudioFrame();
        //切换角色
        void onSwitchRole(int errCode, String errMsg);
        //连接断开
        void onConnectionLost();
        //屏幕分享,
        void onUserSubStreamAvailable(final String userId, final boolean available);
        //摄像头播放
        void onUserVideoAvailable(final String userId, final boolean available);
        //第一视频帧回调
        void onFirstVideoFrame(String userId, int streamType, int width, int height);
        //进入房间回调
        void onEnterRoom(long elapsed);
        //播放错误
        void onError(int errCode, String errMsg, Bundle extraInfo);
        //混流播放的rtm播流断开
        void onRtcDisconnected(boolean isOpen);

    }

    public void setmTRTMPCallBack(LiveStatusTRTMPcallBack mTRTMPCallBack) {
        this.mTRTMPCallBack = mTRTMPCallBack;
    }

    public void setmTencentCallBack(TecentSdkPlayCallBack mTencentCallBack) {
        this.mTencentCallBack = mTencentCallBack;
    }

    /**
     * Tears down every path in turn. An empty id falls back to the teacher's streams. All remote
     * views and local audio are then stopped and the TRTC room is left. The RTMP listener is
     * detached, and playLivingByUrl re-attaches it. The player is stopped only if it is playing,
     * and finally the iLive room is left with no callback. An exception skips the remaining steps
     * and is only printed.
     */
    public void exitRoom(String id) {
        LogUtil.d(TAG, "exitRoom");
        try {
            isplay = false;

            if (mTRTCCloud != null) {
                if (!TextUtils.isEmpty(id)) {
                    mTRTCCloud.stopRemoteView(id);
                    mTRTCCloud.stopRemoteSubStreamView(id);
                } else if (!TextUtils.isEmpty(mTeachererId)) {
                    //停止播放老师摄像头
                    mTRTCCloud.stopRemoteView(mTeachererId);
                    //停止播放老师屏幕分享
                    mTRTCCloud.stopRemoteSubStreamView(mTeachererId);
                }
                //停止播放所有远端视频
                mTRTCCloud.stopAllRemoteView();
                //停止本地音频的采集和上行
                mTRTCCloud.stopLocalAudio();
                mTRTCCloud.exitRoom();
            }
            if (mLivePlayer != null) {
                mLivePlayer.setPlayListener(null);
                if (mLivePlayer.isPlaying()) {
                    mLivePlayer.stopPlay(true); // true 是清除最后一帧画面
                }
            }
            ILiveRoomManager.getInstance().exitRoom(null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放前调用需要调用此api
     */


    public void initPlayType(int playType) {
        // Values other than 1, 2 or 3 do nothing, so the player and TRTC instance stay as they
        // were, possibly null.
        switch (playType) {
            case 1:
            case 2:
            case 3:
                initTRTCSDK();
                break;
        }
    }

    /**
     * Created in the constructor and used only to delay the iLive join.
     */
    private Handler handler;

    /**
     * Lets the caller read or reset the flag that picks the iLive join error code.
     */
    public boolean isStartAgain() {
        return startAgain;
    }

    public void setStartAgain(boolean startAgain) {
        this.startAgain = startAgain;
    }

    /**
     * mTRTCCloud is used without a null check, so initTRTCSDK must have succeeded first. The
     * anchor role starts local audio capture for the raised hand; any other role stops it.
     */
    public void onRTcChangeRole(int role) {
        mShoudPushAudio = false;
        mTRTCCloud.switchRole(role);
        if (role == TRTCCloudDef.TRTCRoleAnchor) {
            mIsHand = true;
            mTRTCCloud.startLocalAudio();
        } else {
            mIsHand = false;
            mTRTCCloud.stopLocalAudio();
        }
    }

    /**
     * 播放房间的音频
     *
     * @param type 0腾讯互动 1rtc混流(以Rtc的角色按照音频模式加入房间) 2 Rtmp播流(音频模式加入房间)
     */
    public void setLivingVoiceMute(int type, boolean mute) {
        // Requests arriving before anything is playing are dropped. For example, type 1 with mute
        // true calls muteAllRemoteAudio(true), and type 0 with mute true calls
        // enableSpeaker(false). Other type values are ignored.
        if (!isplay) {
            return;
        }
        switch (type) {
            case 0://互动课堂静音
                ILiveRoomManager.getInstance().enableSpeaker(!mute);
                break;
            case 1://全模式课堂静音

                if (mTRTCCloud != null) {
                    mTRTCCloud.muteAllRemoteAudio(mute);
                }
                break;

            case 2://全模式的腾讯RTMP直播
                if (mLivePlayer != null) {
                    mLivePlayer.setMute(mute);
                }
                break;
        }
    }


    /**
     * The view is hidden at once, without waiting for the asynchronous exit; only a failed exit is
     * uploaded.
     */
    public void stopThuDongPLAY() {
        isplay = false;
        ILiveRoomManager.getInstance().exitRoom(new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LiveErrorUpload.iLiveOutRoomError(errCode, interRoom, mContext);
            }
        });
        if (avRootView != null) {
            avRootView.setVisibility(View.GONE);
        }


    }


    /**
     * The RTC view is hidden only when a TRTC instance exists, and it must have been set
     * beforehand.
     */
    public void stopTRtcPLAY() {
        isplay = false;
        if (mTRTCCloud != null) {
            mTRTCCloud.exitRoom();
            avRootViewForRtc.setVisibility(View.GONE);
        }
    }

    /**
     * The player and its listener are kept, so playLivingByUrl can restart it later;
     * avRootViewForUrl must already be set.
     */
    public void stopTRTMPpLAY() {
        isplay = false;
        if (mLivePlayer != null) {
            if (mLivePlayer.isPlaying()) {
                mLivePlayer.stopPlay(true);
            }

            avRootViewForUrl.setVisibility(View.GONE);
        }
    }

    /**
     * Pushes an audio-only stream, encoded as HLS and RTMP without recording, on a channel named
     * after the account. On success it stores the channel id and marks playback. On failure it
     * reports push error type 2 and demotes back to the "Guest" role to undo the upgrade made in
     * tencentConnetMai.
     */
    private void startTush() {
        ILivePushOption option = new ILivePushOption().channelName(SPUtils.getAccount()).
                channelDesc("示例学堂连麦").
                encode(ILivePushOption.Encode.HLS_AND_RTMP).
                setAudioOnly(true).
                setRecordFileType(ILivePushOption.RecordFileType.NONE);

        ILiveRoomManager.getInstance().startPushStream(option, new ILiveCallBack<ILivePushRes>() {
            @Override
            public void onSuccess(ILivePushRes data) {
                if (mTencentCallBack != null) {
                    mTencentCallBack.onMaiPushSuccess(data);
                }
                isplay = true;
                mTecentChnlId = data.getChnlId();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LiveErrorUpload.iLivePublishStartError(errCode, interRoom, mContext);
                if (mTencentCallBack != null) {
                    mTencentCallBack.onMaiPushError(2);
                }
                ILVLiveManager.getInstance().downToNorMember("Guest", new ILiveCallBack<ILVChangeRoleRes>() {
                    @Override
                    public void onSuccess(ILVChangeRoleRes data) {
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LiveErrorUpload.iLiveChangeRoleError(errCode, interRoom, mContext);
                    }
                });

            }
        });
    }


    //停止发起连麦的时候推流
    private void stopTush() {
        // Stops the stream by the stored channel id and retries once on error. mIsHand is cleared
        // only on success. A second failure is uploaded and logged, but the UI is not told.
        ILiveRoomManager.getInstance().stopPushStream(mTecentChnlId, new ILiveCallBack() {
            @Override
            public void onSuccess(Object data) {
                mIsHand = false;
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ILiveRoomManager.getInstance().stopPushStream(mTecentChnlId, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        mIsHand = false;
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LiveErrorUpload.iLivePublishEndError(errCode, interRoom, mContext);
                        LogManager.reportError("stopPushStream" + module + errMsg, String.valueOf(errCode));
                    }
                });
            }
        });
    }


    /**
     * Must be set before playLivingByRtc or playLivingByUrl, which use this view without a null
     * check.
     */
    public void setRtcVideoView(TXCloudVideoView videoView) {
        avRootViewForRtc = videoView;
    }


    public void setHuDongVideoView(AVRootView videoView) {
        avRootView = videoView;
    }

    /**
     * Optional; playLivingByUrl hides it only when set.
     */
    public void setAliRtcVideoView(FrameLayout videoView) {
        mAliRtcVideoLayout = videoView;
    }


    /**
     * Lets the caller reset isLive, which changes the error code a later iLive join failure
     * reports.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
    }

    //播放混流RTC格式
    public void playLivingByRtc(int role, String account, HashMap<String, String> result, boolean isShouldMaiPushAudio) {
        // Stored before the checks below, so it is updated even when the method returns early.
        mShoudPushAudio = isShouldMaiPushAudio;
        // A null or empty map returns silently, and no room is entered.
        if (result == null || result.size() == 0) {
            return;
        }
        try {

            // A non-numeric account or appId throws NumberFormatException, which the outer catch
            // turns into the relogin toast. For example, account "1234" enters room 1234, while
            // "abc" shows the toast.
            int roomId = Integer.parseInt(account);
            int appId = Integer.parseInt(result.get("appId"));
            String loginSign = result.get("loginSign");
            String secretKey = result.get("secretKey");
            // This JSON is built only for the console print; the SDK receives the literal string
            // below, which has the same content.
            JSONObject streamMixParamBuilder = new JSONObject();
            JSONObject str_uc_params = new JSONObject();

            try {
                str_uc_params.put("pure_audio_push_mod", 1);
                streamMixParamBuilder.put("Str_uc_params", str_uc_params);
                System.out.println(TAG + "     纯音频推流参数： " + streamMixParamBuilder.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            String params = "{\"Str_uc_params\":{\"pure_audio_push_mod\": 1}}";
            // The arguments are app id, user id from the stored account, user signature
            // (loginSign), room id, private map key (secretKey) and business info.
            mTRTCParams = new TRTCCloudDef.TRTCParams(appId, SPUtils.getAccount(), loginSign, roomId, secretKey, params);
            // Joining as audience means the student only subscribes until onRTcChangeRole switches
            // to anchor.
            mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience; //订阅方
            avRootViewForRtc.setVisibility(View.VISIBLE);
            mTRTCCloud.enterRoom(mTRTCParams, TRTCCloudDef.TRTC_APP_SCENE_LIVE);

        } catch (Exception e) {
            ToastUtils.showShort("房间Id错误,请重新登录");
        }

    }


    /**
     * An empty URL returns without changing any view. The player must already exist from
     * initPlayType. mPlayType is not read, and the stream is always opened as RTMP live.
     */
    public void playLivingByUrl(int mPlayType, String playUrl) {
        LogUtil.d(TAG, "playLivingByUrl playUrl =" + playUrl);
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        // Hides the other paths' views so only the URL view shows.
        avRootViewForRtc.setVisibility(View.GONE);
        if (mAliRtcVideoLayout != null) {
            mAliRtcVideoLayout.setVisibility(View.GONE);
        }
        avRootViewForUrl.setVisibility(View.VISIBLE);
        mLivePlayer.setPlayerView(avRootViewForUrl);
        // Re-attached here because exitRoom detaches the listener.
        mLivePlayer.setPlayListener(playListener);
        mLivePlayer.startPlay(playUrl, TXLivePlayer.PLAY_TYPE_LIVE_RTMP);

    }



    public void setUrlVideoView(TXCloudVideoView videoView) {
        avRootViewForUrl = videoView;
    }

    /**
     * Reapplies the same adaptive render mode that initTRTCSDK sets.
     */
    public void setTRTMPplayerRender() {
        if (mLivePlayer != null) {
            mLivePlayer.setRenderMode(TXLiveConstants.RENDER_MODE_ADJUST_RESOLUTION);
        }
    }

    /**
     * The first iLive join failure reports code 1000 and sets this flag; later failures report -1
     * or 1 instead.
     */
    boolean startAgain = false;//是否播放第二条

    /**
     * Maps player events onto mTRTMPCallBack, which is called without a null check and so must be
     * set before playback. The first I-frame marks the stream live and playing, and a network
     * disconnect clears isplay.
     */
    private ITXLivePlayListener playListener = new ITXLivePlayListener() {
        @Override
        public void onPlayEvent(int event, Bundle param) {
            LogUtil.d(TAG, "#####  onPlayEvent event = " + event + " params = " + param.toString());
            switch (event) {

                case TXLiveConstants.PLAY_ERR_NET_DISCONNECT:
                    mTRTMPCallBack.onPlayRtmpDisconnect();
                    isplay = false;
                    break;
                case TXLiveConstants.PLAY_EVT_GET_MESSAGE:
                    break;
                case TXLiveConstants.PLAY_EVT_RCV_FIRST_I_FRAME:
                    isLive = true;
                    isplay = true;
                    mTRTMPCallBack.onFirstVideoFrame();
                    break;
                case TXLiveConstants.PLAY_EVT_CONNECT_SUCC:
                    mTRTMPCallBack.onPlayRtmpConnected();
                    LogUtil.d(TAG, "#####  onPlayEvent PLAY_EVT_CONNECT_SUCC= " + event);
                    break;
                case TXLiveConstants.PLAY_EVT_RTMP_STREAM_BEGIN:
                    LogUtil.d(TAG, "#####  onPlayEvent PLAY_EVT_RTMP_STREAM_BEGIN= " + event);
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_BEGIN:
                    LogUtil.d(TAG, "#####  onPlayEvent PLAY_EVT_PLAY_BEGIN= " + event);
                    mTRTMPCallBack.onPlayRtmpStart();
                    break;
                case TXLiveConstants.PLAY_EVT_PLAY_LOADING:
                    LogUtil.d(TAG, "#####  onPlayEvent PLAY_EVT_PLAY_LOADING= " + event);
                    mTRTMPCallBack.onPlayRtmpLoading();
                    break;
            }
        }

        @Override
        public void onNetStatus(Bundle param) {
        }

    };

    public interface LiveStatusTRTMPcallBack { //RTMP直播回调
        //第一视频帧回调
        void onFirstVideoFrame();

        void onPlayRtmpStart();

        void onPlayRtmpConnected();

        void onPlayRtmpLoading();

        void onPlayRtmpDisconnect();
    }


    public interface TecentSdkPlayCallBack { //腾讯互动直播回调

        /**
         * type is 1 when the role upgrade fails and 2 when the push itself fails.
         */
        void onMaiPushError(int type);

        void onMaiPushSuccess(ILivePushRes result);

        void onMaiDownSuccess();

        void onMaiDownError();

        /**
         * Receives 10005 and 1000, -1 or 1 from iLive join failures.
         */
        void onError(int errorCode);

        /**
         * Receives every member status event code, not only the ones that mark playback.
         */
        void onLiveListener(int event);

    }





    /**
     * The push starts only after the role upgrade succeeds; a failed upgrade reports error type 1
     * and starts no push.
     */
    public void tencentConnetMai() {
        ILVLiveManager.getInstance().upToVideoMember("LiveGuest", false, true, new ILiveCallBack<ILVChangeRoleRes>() {
            @Override
            public void onSuccess(ILVChangeRoleRes data) {
                startTush();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LogUtil.d(TAG, "### upToVideoMember  onError errCode =" + errCode + "  errMsg =" + errMsg);
                if (mTencentCallBack != null) {
                    mTencentCallBack.onMaiPushError(1);
                }
            }
        });
    }

    /**
     * On a successful downgrade the push is stopped and success reported. If the downgrade fails,
     * the push is still stopped and a second role change to "Guest" is tried, and its result
     * decides between onMaiDownSuccess and onMaiDownError.
     */
    public void tencentConnetDownMai() {
        ILVLiveManager.getInstance().downToNorMember("Guest", new ILiveCallBack<ILVChangeRoleRes>() {
            @Override
            public void onSuccess(ILVChangeRoleRes data) {
                stopTush();
                if (mTencentCallBack != null) {
                    mTencentCallBack.onMaiDownSuccess();
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                LiveErrorUpload.iLiveChangeRoleError(errCode, interRoom, mContext);
                stopTush();
                ILiveRoomManager.getInstance().changeRole("Guest", new ILiveCallBack<ILVChangeRoleRes>() {
                    @Override
                    public void onSuccess(ILVChangeRoleRes data) {
                        if (mTencentCallBack != null) {
                            mTencentCallBack.onMaiDownSuccess();
                        }
                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LiveErrorUpload.iLiveChangeRoleError(errCode, interRoom, mContext);
                        if (mTencentCallBack != null) {
                            mTencentCallBack.onMaiDownError();
                        }
                    }
                });
            }
        });

    }

    /**
     * An empty id returns at once. The view is shown immediately, but the join is posted 1000 ms
     * later on the constructor's handler thread. The room starts with camera and mic off, the
     * "Guest" role, auto rendering and no IM.
     */
    public void playLivingByTencentSdk(String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        if (avRootView != null) {
            avRootView.setVisibility(View.VISIBLE);
        }


        LogUtil.d(TAG, "###  threadid =" + Thread.currentThread().getId());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ILiveRoomOption option = new ILiveRoomOption<>(SPUtils.getAccount())
                        .autoCamera(false)//是否自动打开摄像头
                        .controlRole("Guest")//角色设置
                        .videoMode(2)
                        // 加入房间、接收音频、接收摄像头视频、接收屏幕分享视频的权限
                        .authBits(170L)
                        .videoRecvMode(1)
                        .setRoomMemberStatusLisenter(new ILiveMemStatusLisenter() {
                            @Override
                            public boolean onEndpointsUpdateInfo(int i, String[] strings) {
                                if (mTencentCallBack != null) {
                                    // 成员有视频画面时视为已开始播放
                                    if (i == 7 || i == 3) {
                                        isplay = true;

                                    }
                                    // Every event code is forwarded whenever a callback is set;
                                    // returning false adds nothing further.
                                    mTencentCallBack.onLiveListener(i);
                                }
                                return false;
                            }
                        }).roomDisconnectListener(new ILiveRoomOption.onRoomDisconnectListener() {
                            @Override
                            public void onRoomDisconnect(int errCode, String errMsg) {
                                // A disconnect is only uploaded; nothing changes isplay and no
                                // callback is told.
                                LiveErrorUpload.iLiveNetError(errCode, interRoom, mContext);
                            }
                        })
                        .imsupport(false)
                        .autoRender(true)
                        .autoMic(false);

                ILiveRoomManager.getInstance().joinRoom(Integer.parseInt(id), option, new ILiveCallBack() {
                    @Override
                    public void onSuccess(Object data) {

                    }

                    @Override
                    public void onError(String module, int errCode, String errMsg) {
                        LiveErrorUpload.iLiveJoinRoomError(errCode, interRoom, mContext);
                        // 10005 is passed through as is and ends handling before the startAgain
                        // logic.
                        if (10005 == errCode) {
                            mTencentCallBack.onError(10005);
                            return;
                        }
                        // 1003 is treated as already playing and reports nothing.
                        if (errCode == 1003) {
                            isplay = true;
                        } else {

                            if (mTencentCallBack != null) {
                                // Example: first failure with startAgain false reports 1000 and
                                // sets startAgain. A later failure reports -1 if isplay or isLive
                                // is true, otherwise 1, until setStartAgain(false) resets it.
                                if (!startAgain) {
                                    startAgain = true;
                                    mTencentCallBack.onError(1000);
                                } else if (isplay || isLive) {
                                    mTencentCallBack.onError(-1);
                                } else {
                                    mTencentCallBack.onError(1);
                                }
                            }
                        }


                    }
                });
            }
        }, 1000);

    }
}
