/*
 * Connects an app to a room's live stream through one of four playback engines, either an RTMP
 * pull or one of three RTC engines, and relays each engine's events to one listener tagged with
 * the provider type. joinTzChannel builds all four engines from views in the given container. It
 * then chains asynchronous requests: live status, then pull address, then, for RTC providers only,
 * a sign. Any failure ends the chain with an error code on onJoinNetResult. The provider type kept
 * in mTzLiveConfig routes every later hand-up, mute and leave call. An RTMP viewer who asks to
 * interact is switched to the room's RTC provider, and the rtmpHand flag carries that request
 * until the RTC engine's first frame arrives.
 */
package com.torteren.tzlive.live;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.torteren.tzlive.R;
import com.torteren.tzlive.agora.AgoraTzSdkEngineImpl;
import com.torteren.tzlive.alirtc.ALiTzSdkEngineImpl;
import com.torteren.tzlive.common.AgoraRtcControl;
import com.torteren.tzlive.common.AliRtcControl;
import com.torteren.tzlive.common.AllSignAuth;
import com.torteren.tzlive.common.RtmpRtcControl;
import com.torteren.tzlive.common.RtmpTzSdkEngineImpl;
import com.torteren.tzlive.common.TRtcControl;
import com.torteren.tzlive.common.TzLiveProviderType;
import com.torteren.tzlive.common.TzSdkConfig;
import com.torteren.tzlive.net.ApiHelper;
import com.torteren.tzlive.net.LiveVideoUrl;
import com.torteren.tzlive.net.UserServerHelper;
import com.torteren.tzlive.trtc.TRtcTzSdkEngineImpl;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

public class TzLiveSdkEngineImpl extends TzLiveSdkEngine {

    private Context mContext;
    private String userId;
    private String roomId;
    private FrameLayout aliLayout;
    private TXCloudVideoView avRootViewForRtc;
    private TXCloudVideoView rtmpLayout;
    private FrameLayout mAgoraPlayerContent;
    private TzEngineEventListener mEventListener;
    private RtmpTzSdkEngineImpl rtmpTzSdkEngine;
    private TRtcTzSdkEngineImpl tRtcTzSdkEngine;
    private ALiTzSdkEngineImpl aLiTzSdkEngine;
    private AgoraTzSdkEngineImpl mAgoraTzSdkEngine;
    /**
     * Pull address of the current room, set by getLiveUrl. switchProvider returns at once while it
     * is null, so a hand-up in RTMP mode before the address arrives switches nothing.
     */
    private LiveVideoUrl liveVideoUrl;
    /**
     * True from an RTMP-mode hand-up until the RTC engine's first-frame callback clears it;
     * leaveTzChannel also clears it.
     */
    private boolean rtmpHand;
    /**
     * Holds the RTC switch from setEnableRtc, the chosen provider type and the cached sign; the
     * provider type decides which engine every switch statement below targets.
     */
    private TzSdkConfig mTzLiveConfig = new TzSdkConfig();
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public TzLiveSdkEngineImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void setmEventListener(TzEngineEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    @Override
    public void setNetSet(String helper) {
        UserServerHelper.initParams(helper);
    }

    @Override
    public void joinTzChannel(FrameLayout container, String roomId, String userId) {
        this.roomId = roomId;
        this.userId = userId;
        // Rebuilds all four engines on each call, so the container must hold the four child views
        // that initViewControl looks up.
        initViewControl(container);
        Map<String, String> params = new HashMap<>(16);
        params.put("roomId", roomId);
        ApiHelper.liveStatus(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A null exception still reports, with an empty message.
                getLiveStatusError(10001, e != null ? e.getMessage() : "", TzLiveProviderType.TzLiveRtmp);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // A status of "0" marks success; data.pushStatus then tells whether the room
                    // is being pushed now, giving 10002 when it is not.
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject dataObj = jsonObject.getJSONObject("data");
                        String pushTeacher = dataObj.optString("pushTeacher");
                        if (dataObj.optBoolean("pushStatus")) {
                            getLiveUrl(pushTeacher);
                        } else {
                            getLiveStatusError(10002, "当前未在直播中!", TzLiveProviderType.TzLiveRtmp);
                        }
                    } else {
                        // Codes 10001 and 10002 are tagged RTMP because no provider has been
                        // chosen at this stage.
                        getLiveStatusError(10001, jsonObject.optString("msg"), TzLiveProviderType.TzLiveRtmp);
                    }
                } catch (Exception e) {
                    getLiveStatusError(10001, e.getMessage(), TzLiveProviderType.TzLiveRtmp);
                }
            }
        });
    }


    /**
     * Requests the RTC sign for the chosen provider and joins with it on success. The provider
     * value is sent unchanged except 0, which is sent as 3; for example, an Agora room with
     * provider 4 sends "4". Failures report 10004 with the provider type that switchProvider
     * already set.
     */
    private void getLiveSign(LiveVideoUrl liveVideoUrl) {
        Map<String, String> params = new HashMap<>(16);
        params.put("userId", this.userId);
        params.put("roomId", this.roomId);
        params.put("provider", String.valueOf(liveVideoUrl.getProvider() == 0 ? 3 : liveVideoUrl.getProvider()));
        ApiHelper.getSign(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLiveStatusError(10004, e != null ? e.getMessage() : "", mTzLiveConfig.getTzLiveProviderType());
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        // Gson maps the data object onto AllSignAuth; a missing data object or
                        // malformed body lands in the catch and reports 10004.
                        AllSignAuth allSignAuth = new Gson().fromJson(data.toString(), AllSignAuth.class);
                        joinRoom(allSignAuth, liveVideoUrl);
                    } else {
                        getLiveStatusError(10004, jsonObject.optString("msg"), mTzLiveConfig.getTzLiveProviderType());
                    }
                } catch (Exception e) {
                    getLiveStatusError(10004, e.getMessage(), mTzLiveConfig.getTzLiveProviderType());
                }
            }
        });
    }

    /**
     * Fetches the pull address, reporting 10003 on failure. pushTeacher from the status reply is
     * stored on the parsed result so that the engine joins receive it.
     */
    private void getLiveUrl(String pushTeacher) {
        Map<String, String> params = new HashMap<>(16);
        params.put("roomId", roomId);
        ApiHelper.pullAddress(params, new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                getLiveStatusError(10003, e != null ? e.getMessage() : "", TzLiveProviderType.TzLiveRtmp);
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if ("0".equals(jsonObject.optString("status"))) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        liveVideoUrl = new Gson().fromJson(data.toString(), LiveVideoUrl.class);
                        liveVideoUrl.setPushTeacher(pushTeacher);
                        // With RTC disabled, the provider number is ignored and RTMP is forced
                        // with no sign; otherwise switchProvider picks the engine from the
                        // provider number.
                        if (mTzLiveConfig.isEnableRtc()) {
                            switchProvider();
                        } else {
                            mTzLiveConfig.setTzLiveProviderType(TzLiveProviderType.TzLiveRtmp);
                            joinRoom(null, liveVideoUrl);
                        }
                    } else {
                        getLiveStatusError(10003, jsonObject.optString("msg"), TzLiveProviderType.TzLiveRtmp);
                    }
                } catch (Exception e) {
                    getLiveStatusError(10003, e.getMessage(), TzLiveProviderType.TzLiveRtmp);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The error is dropped when no listener is set.
     */
    private void getLiveStatusError(int code, String errorInfo, TzLiveProviderType tzLiveProviderType) {
        if (mEventListener != null) {
            mEventListener.onJoinNetResult(code, errorInfo, tzLiveProviderType);
        }
    }

    /**
     * Dereferences the engine fields without null checks, so it needs a prior joinTzChannel. In
     * RTC modes the current engine hands up at once, while in RTMP mode the hand-up is deferred.
     */
    @Override
    public void interactionTzChannel() {
        switch (mTzLiveConfig.getTzLiveProviderType()) {
            case TzLiveAliRtc:
                aLiTzSdkEngine.aliHandUp();
                break;
            case TzLiveTRtc:
                tRtcTzSdkEngine.tRtHandUp();
                break;
            case TzLiveAgoraRtc:
                mAgoraTzSdkEngine.aliHandUp();
                break;
            // RTMP has no hand-up of its own. The flag is set and switchProvider joins the room's
            // RTC provider, whose first-frame callback then leaves RTMP and sends the hand-up.
            // isEnableRtc is not consulted on this path.
            case TzLiveRtmp:
                rtmpHand = true;
                switchProvider();
                break;
            default:
                break;
        }
    }

    /**
     * RTMP mode has no case here, so ending interaction while still on RTMP does nothing.
     */
    @Override
    public void interactionEndTzChannel() {
        switch (mTzLiveConfig.getTzLiveProviderType()) {
            case TzLiveAliRtc:
                aLiTzSdkEngine.aliHandEnd();
                break;
            case TzLiveTRtc:
                tRtcTzSdkEngine.tRtcHandEnd();
                break;
            case TzLiveAgoraRtc:
                mAgoraTzSdkEngine.aliHandEnd();
                break;
            default:
                break;
        }
    }

    /**
     * The engine of the current provider type is left, and RTMP too while an RTMP hand-up is
     * pending. The null checks make this a no-op before joinTzChannel.
     */
    @Override
    public void leaveTzChannel() {
        if (rtmpHand && rtmpTzSdkEngine != null) {
            rtmpTzSdkEngine.rtmpLeaveChannel();
        }
        rtmpHand = false;
        switch (mTzLiveConfig.getTzLiveProviderType()) {
            case TzLiveAliRtc:
                if (aLiTzSdkEngine != null) {
                    aLiTzSdkEngine.aliRtcLeaveChannel();
                }
                break;
            case TzLiveTRtc:
                if (tRtcTzSdkEngine != null) {
                    tRtcTzSdkEngine.tRtcLeaveChannel();
                }
                break;
            case TzLiveAgoraRtc:
                if (mAgoraTzSdkEngine != null) {
                    mAgoraTzSdkEngine.aliRtcLeaveChannel();
                }
                break;
            case TzLiveRtmp:
                if (rtmpTzSdkEngine != null) {
                    rtmpTzSdkEngine.rtmpLeaveChannel();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Read only when the pull address arrives in getLiveUrl, so it takes effect for a join only if
     * set before that reply is handled.
     */
    @Override
    public void setEnableRtc(boolean isEnableRtc) {
        mTzLiveConfig.setEnableRtc(isEnableRtc);
    }

    /**
     * Targets only the current provider's engine; the null checks make it a no-op before
     * joinTzChannel.
     */
    @Override
    public void setMuteAudio(boolean mute) {
        switch (mTzLiveConfig.getTzLiveProviderType()) {
            case TzLiveAliRtc:
                if (aLiTzSdkEngine != null) {
                    aLiTzSdkEngine.setMuteAudio(mute);
                }
                break;
            case TzLiveTRtc:
                if (tRtcTzSdkEngine != null) {
                    tRtcTzSdkEngine.setMuteAudio(mute);
                }
                break;
            case TzLiveAgoraRtc:
                if (mAgoraTzSdkEngine != null) {
                    mAgoraTzSdkEngine.setMuteAudio(mute);
                }
                break;
            case TzLiveRtmp:
                if (rtmpTzSdkEngine != null) {
                    rtmpTzSdkEngine.setMuteAudio(mute);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves all four engines regardless of provider type, unlike leaveTzChannel; rtmpHand and the
     * config are left unchanged.
     */
    @Override
    public void destroy() {
        if (rtmpTzSdkEngine != null) {
            rtmpTzSdkEngine.rtmpLeaveChannel();
        }
        if (tRtcTzSdkEngine != null) {
            tRtcTzSdkEngine.tRtcLeaveChannel();
        }
        if (aLiTzSdkEngine != null) {
            aLiTzSdkEngine.aliRtcLeaveChannel();
        }
        if (mAgoraTzSdkEngine != null) {
            mAgoraTzSdkEngine.aliRtcLeaveChannel();
        }
    }

    /**
     * Each engine gets its own child view and the matching control object, through which its
     * events come back to this class. findViewById returns null for an id the container lacks.
     */
    private void initViewControl(FrameLayout container) {
        avRootViewForRtc = container.findViewById(R.id.trtc_video_view);
        rtmpLayout = container.findViewById(R.id.ijkPlayer_content);
        aliLayout = container.findViewById(R.id.aliPlayer_content);
        mAgoraPlayerContent = container.findViewById(R.id.agoraPlayer_content);
        aLiTzSdkEngine = new ALiTzSdkEngineImpl(mContext, aliLayout);
        aLiTzSdkEngine.setAliRtcControl(aliRtcControl);
        tRtcTzSdkEngine = new TRtcTzSdkEngineImpl(mContext, avRootViewForRtc);
        tRtcTzSdkEngine.settRtcControl(tRtcControl);
        rtmpTzSdkEngine = new RtmpTzSdkEngineImpl(mContext, rtmpLayout);
        rtmpTzSdkEngine.setRtmpRtcControl(rtmpRtcControl);
        mAgoraTzSdkEngine = new AgoraTzSdkEngineImpl(mContext, mAgoraPlayerContent);
        mAgoraTzSdkEngine.setAgoraRtcControl(mAgoraRtcControl);
    }

    /**
     * allSignAuth is null on every RTMP join.
     */
    private void joinRoom(AllSignAuth allSignAuth, LiveVideoUrl liveVideoUrl) {
        try {
            joinProvider(allSignAuth, liveVideoUrl);
        } catch (LinkageError e) {
            // An engine whose native library does not load joins nothing; the room stays as it is.
            e.printStackTrace();
        }
    }

    /** The join of the provider that the config names. */
    private void joinProvider(AllSignAuth allSignAuth, LiveVideoUrl liveVideoUrl) {
        // Stored even when null, so an RTMP join clears a sign cached by an earlier RTC join.
        mTzLiveConfig.setCachedAuthorInfo(allSignAuth);
        // Each RTC case hides the other two RTC views but leaves the RTMP view untouched. During a
        // hand-up, RTMP playback keeps running until the RTC first-frame callback leaves it.
        switch (mTzLiveConfig.getTzLiveProviderType()) {
            case TzLiveTRtc:
                aliLayout.setVisibility(View.GONE);
                mAgoraPlayerContent.setVisibility(View.GONE);
                tRtcTzSdkEngine.joinChannel(mContext, allSignAuth, liveVideoUrl);
                break;
            case TzLiveAliRtc:
                avRootViewForRtc.setVisibility(View.GONE);
                mAgoraPlayerContent.setVisibility(View.GONE);
                aLiTzSdkEngine.joinChannel(mContext, allSignAuth, liveVideoUrl);
                break;
            case TzLiveAgoraRtc:
                avRootViewForRtc.setVisibility(View.GONE);
                aliLayout.setVisibility(View.GONE);
                mAgoraTzSdkEngine.joinChannel(mContext, allSignAuth, liveVideoUrl);
                break;
            case TzLiveRtmp:
                avRootViewForRtc.setVisibility(View.GONE);
                aliLayout.setVisibility(View.GONE);
                mAgoraPlayerContent.setVisibility(View.GONE);
                rtmpTzSdkEngine.joinChannel(mContext, liveVideoUrl);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the room's provider number to a type: 1 is TRtc, 3 is AliRtc, 4 is Agora, and any other
     * value, 0 included, is RTMP. RTC types need a sign, so they go through getLiveSign, while
     * RTMP joins at once with no sign. For example, provider 3 sets AliRtc and requests a sign
     * with provider "3".
     */
    private void switchProvider() {
        if (liveVideoUrl == null) {
            return;
        }
        switch (liveVideoUrl.getProvider()) {
            default:
                mTzLiveConfig.setTzLiveProviderType(TzLiveProviderType.TzLiveRtmp);
                joinRoom(null, liveVideoUrl);
                break;
            case 1:
                mTzLiveConfig.setTzLiveProviderType(TzLiveProviderType.TzLiveTRtc);
                getLiveSign(liveVideoUrl);
                break;
            case 3:
                mTzLiveConfig.setTzLiveProviderType(TzLiveProviderType.TzLiveAliRtc);
                getLiveSign(liveVideoUrl);
                break;
            case 4:
                mTzLiveConfig.setTzLiveProviderType(TzLiveProviderType.TzLiveAgoraRtc);
                getLiveSign(liveVideoUrl);
                break;
        }
    }

    /**
     * Forwards RTMP player events tagged RTMP. OnInfo passes only status, onError only the code,
     * dropping result and errorMsg.
     */
    RtmpRtcControl rtmpRtcControl = new RtmpRtcControl() {
        @Override
        public void OnInfo(final int status, final int result) {
            if (mEventListener != null) {
                mEventListener.onOccurInfo(status, TzLiveProviderType.TzLiveRtmp);
            }
        }

        @Override
        public void onError(int result, final String errorMsg) {
            if (mEventListener != null) {
                mEventListener.onOccurError(result, TzLiveProviderType.TzLiveRtmp);
            }
        }

        @Override
        public void onFirstFramereceived() {
            if (mEventListener != null) {
                mEventListener.onFirstFramereceived("", TzLiveProviderType.TzLiveRtmp);
            }
        }
    };

    /**
     * Forwards TRtc events tagged TRtc; no thread switch happens here, so listener calls run on
     * whichever thread the engine calls back on.
     */
    TRtcControl tRtcControl = new TRtcControl() {
        @Override
        public void onJoinChannelResult(long channel) {
            if (mEventListener != null) {
                mEventListener.onJoinChannelResult(channel, TzLiveProviderType.TzLiveTRtc);
            }
        }

        @Override
        public void onFirstFramereceived(String channelId, String elapsed, String logId, int errorReason) {
            if (mEventListener != null) {
                mEventListener.onFirstFramereceived(channelId, TzLiveProviderType.TzLiveTRtc);
            }
            // Completes a hand-up started in RTMP mode: once TRtc shows its first frame, RTMP
            // playback is left and the hand-up is sent. Clearing the flag first makes this happen
            // once per request.
            if (rtmpHand) {
                rtmpHand = false;
                rtmpTzSdkEngine.rtmpLeaveChannel();
                tRtcTzSdkEngine.tRtHandUp();
            }
        }

        @Override
        public void onFirstPacketSent(String errorCode, String elapsed, String status, int firstPacketSent) {
            if (mEventListener != null) {
                mEventListener.onFirstPacketSent(errorCode, TzLiveProviderType.TzLiveTRtc);
            }
        }

        @Override
        public void onLeaveChannelResult(int result) {
            if (mEventListener != null) {
                mEventListener.onLeaveChannelResult(result, TzLiveProviderType.TzLiveTRtc);
            }
        }

        @Override
        public void onError(int errorCode) {
            if (mEventListener != null) {
                mEventListener.onOccurError(errorCode, TzLiveProviderType.TzLiveTRtc);
            }
        }
    };

    /**
     * Forwards AliRtc events tagged AliRtc, passing uid as the first-frame id.
     */
    AliRtcControl aliRtcControl = new AliRtcControl() {
        @Override
        public void onLeaveChannelResult(int result) {
            if (mEventListener != null) {
                mEventListener.onLeaveChannelResult(result, TzLiveProviderType.TzLiveAliRtc);
            }
        }

        @Override
        public void onJoinChannelResult(int result) {
            if (mEventListener != null) {
                mEventListener.onJoinChannelResult(result, TzLiveProviderType.TzLiveAliRtc);
            }
        }

        @Override
        public void onFirstFramereceived(String uid, String elapsed, String width, int height) {
            if (mEventListener != null) {
                mEventListener.onFirstFramereceived(uid, TzLiveProviderType.TzLiveAliRtc);
            }
            // Same deferred hand-up as in the TRtc control, here for AliRtc.
            if (rtmpHand) {
                rtmpHand = false;
                rtmpTzSdkEngine.rtmpLeaveChannel();
                aLiTzSdkEngine.aliHandUp();
            }
        }

        @Override
        public void onFirstPacketSent(String status, String uid, String filed, int type) {
            if (mEventListener != null) {
                mEventListener.onFirstPacketSent(status, TzLiveProviderType.TzLiveAliRtc);
            }
        }

        @Override
        public void onError(int status) {
            if (mEventListener != null) {
                mEventListener.onOccurError(status, TzLiveProviderType.TzLiveAliRtc);
            }
        }
    };

    /**
     * Agora callbacks carry no id, so the first-frame and first-packet events pass an empty
     * string.
     */
    AgoraRtcControl mAgoraRtcControl = new AgoraRtcControl() {
        @Override
        public void onLeaveChannelResult(int result) {
            if (mEventListener != null) {
                mEventListener.onLeaveChannelResult(result, TzLiveProviderType.TzLiveAgoraRtc);
            }
        }

        @Override
        public void onJoinChannelResult(int result) {
            if (mEventListener != null) {
                mEventListener.onJoinChannelResult(result, TzLiveProviderType.TzLiveAgoraRtc);
            }
        }

        @Override
        public void onFirstFramereceived(int status) {
            if (mEventListener != null) {
                mEventListener.onFirstFramereceived("", TzLiveProviderType.TzLiveAgoraRtc);
            }
            // Same deferred hand-up as in the TRtc control, here for the Agora engine.
            if (rtmpHand) {
                rtmpHand = false;
                rtmpTzSdkEngine.rtmpLeaveChannel();
                mAgoraTzSdkEngine.aliHandUp();
            }
        }

        @Override
        public void onFirstPacketSent(int status) {
            if (mEventListener != null) {
                mEventListener.onFirstPacketSent("", TzLiveProviderType.TzLiveAgoraRtc);
            }
        }

        @Override
        public void onError(int status) {
            if (mEventListener != null) {
                mEventListener.onOccurError(status, TzLiveProviderType.TzLiveAgoraRtc);
            }
        }
    };
}
